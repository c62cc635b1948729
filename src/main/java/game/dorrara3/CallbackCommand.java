/*
 * Command that, when run, passes its stored Board2 target to the static Board2.handleCommand and
 * keeps no other state.
 */
package game.dorrara3;

public final class CallbackCommand implements Command {
  private Board2 target;

  public CallbackCommand(Board2 target) {
    this.target = target;
  }

  public final void run() {
    Board2.handleCommand(this.target);
  }

  private static int mapIndex(int index) {
    switch (index) {
      default:
        return 0;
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
    }
  }
}
