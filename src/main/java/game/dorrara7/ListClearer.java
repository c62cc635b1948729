/*
 * Command that, when run, has GameState.listMenu clear at position 0 of the Vector given at
 * construction.
 */
package game.dorrara7;

import java.util.Vector;

public final class ListClearer implements Command2 {

  /**
   * Returns 1 to 5 unchanged and 0 otherwise.
   */
  private static int clearCodeFor(int index) {
    switch (index) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
      default:
        return 0;
    }
  }

  private final Vector items;

  public ListClearer(GameContext context, Vector items) {
    super();
    this.items = items;
  }

  public final void run3() {
    GameState.listMenu.clearAt(items, 0);
  }

}
