/*
 * Calls Game.refreshAll each time the action runs; the LoginScreen passed to the constructor is
 * neither used nor kept.
 */
package dorrara;

public final class RefreshAction5 implements Action {
  public RefreshAction5(LoginScreen loginScreen) {
  }

  public final void run5() {
    Game.refreshAll();
  }

  private static int flagFor(int i) {
    switch (i) {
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
