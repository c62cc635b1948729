/*
 * An Action whose constructor ignores its screen and whose reset does nothing.
 */
package game.dorrara4;

public final class IdleHandler implements Action {

  /** Do-nothing placeholder action. */
  public IdleHandler(MapScreen screen) {
  }

  public final void reset() {
  }

  /**
   * Returns 0 through 5 unchanged and maps any other value to 0.
   */
  private static int lookupCode(int value) {
    switch (value) {
      default:
      case 0:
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
