/*
 * Confirmation callback that runs the right soft-key action of the screen behind its parent
 * BattleTickAction and then closes the menu.
 */
package game.dorrara8;

public final class ResumeAction2 implements Action {
  private BattleTickAction parent;

  public ResumeAction2(BattleTickAction parent) {
    this.parent = parent;
  }

  public final void run4() {
    // Needs rightItem and its action to be non-null when the callback fires.
    this.parent.context.source.rightItem.action.run4();
    GameCanvas.closeMenu();
  }

  private static int codeForKey(int key) {
    switch(key) {
      case 1:
        return 1;
      case 2:
        return 2;
      case 3:
        return 3;
      case 4:
        return 4;
      case 5:
        return 5;
      default:
        return 0;
    }
  }
}
