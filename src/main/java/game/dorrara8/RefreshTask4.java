/*
 * Action whose run4 only calls GameCanvas.refresh; the menu action passed to the constructor is
 * not kept.
 */
package game.dorrara8;

public final class RefreshTask4 implements Action {
  public RefreshTask4(OpenMenuAction2 openMenuAction2) {
  }

  public final void run4() {
    GameCanvas.refresh();
  }

  private static int mapIndex(int value) {
    switch (value) {
       case 1 :  return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
    }
  }
}
