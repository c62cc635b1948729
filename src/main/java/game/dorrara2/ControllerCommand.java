/*
 * Command that re-enters the screen above its stored menu: execute asks MenuScreen.parentOf for
 * the host's parent and calls onEnter on that screen, not on the host.
 */
package game.dorrara2;

public final class ControllerCommand implements Command2 {
  private MenuScreen host;

  public ControllerCommand(MenuScreen host) {
    this.host = host;
  }

  public final void execute() {
    MenuScreen.parentOf(host).onEnter();
  }

  private static int keyFor(int i) {
    switch (i) {
      case 1: return 186 - 185;
      case 2: return 549 - 82 ^ 0x1d1;
      case 3: return 0x309 ^ 0x30a;
      case 4: return 444 - 75 ^ 0x175;
      case 5: return 895 - 890;
      default: return 0x3a9 ^ 0x3a9;
    }
  }
}
