/*
 * Action whose perform does nothing; the canvas passed to the constructor is ignored.
 */
package game.dorrara6;

public final class NoopAction implements Action {

  public NoopAction(GameCanvas canvas) {

  }

  public final void perform() {

  }

  /**
   * Gives v for 1 through 5 and 0 for any other value; e.g. case 4 is 0 ^ 4 = 4.
   */
  private static int inRangeOrZero(int v) {
    switch (v) {
      case 1:
        return 242 - 241 ^ 180 - 180;
      case 2:
        return 72 - 72 ^ 74 - 72;
      case 3:
        return 442 - 439 ^ 434 - 434;
      case 4:
        return 289 - 289 ^ 289 - 285;
      case 5:
        return 230 - 225 ^ 228 - 228;
      default:
        return 522 - 522 ^ 522 - 522;
    }
  }
}
