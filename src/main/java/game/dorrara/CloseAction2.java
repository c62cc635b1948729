/*
 * Closes the menu screen it was built with, by passing that screen to MenuScreen4.close when
 * performed.
 */
package game.dorrara;

public final class CloseAction2 implements Action {

  private MenuScreen4 owner;

  public CloseAction2(MenuScreen4 screen) {
    this.owner = screen;
  }

  public final void perform() {
    MenuScreen4.close(this.owner);
  }

  /**
   * Returns n itself for 1 through 5 and 0 for any other value.
   */
  private static int selectKey(int n) {
    switch (n) {
      case 5:
        return 5;
      case 2:
        return 2;
      case 1:
        return 1;
      case 4:
        return 4;
      case 3:
        return 3;
      default:
        return 0;
    }
  }

}
