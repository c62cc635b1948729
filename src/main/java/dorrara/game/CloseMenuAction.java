/*
 * Menu action that, when performed, calls onLogin on the LoginScreen it was built with; that
 * screen must not be null, since perform calls it directly.
 */
package dorrara.game;

public final class CloseMenuAction implements MenuAction {

  private LoginScreen menu;

  public CloseMenuAction(LoginScreen menu) {
    this.menu = menu;
  }

  public final void perform() {
    menu.onLogin();
  }

  private static int mapOpcode(int value) {
    switch (value) {
      case 1: return 0x3B0 ^ 0x3B1;
      case 2: return 127 - 125;
      case 3: return 337 - 334;
      case 4: return 803 - 799;
      case 5: return 0x264 ^ 0x261;
      default: return 360 - 212 ^ 0x94;
    }
  }
}
