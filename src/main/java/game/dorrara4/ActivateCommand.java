/*
 * Action whose execute calls refresh on the WorldScene passed to its constructor; the private
 * pickConstant returns n for 1 through 5 and 0 otherwise.
 */
package game.dorrara4;

public final class ActivateCommand implements Action {
  private WorldScene screen;

  public ActivateCommand(WorldScene screen) {
    this.screen = screen;
  }

  public final void execute() {
    screen.refresh();
  }

  private static int pickConstant(int n) {
    switch (n) {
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
