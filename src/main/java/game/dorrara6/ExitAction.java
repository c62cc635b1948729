/*
 * Action that calls Game.goBack when performed; the TextPopup passed to the constructor is not
 * kept.
 */
package game.dorrara6;

public final class ExitAction implements Action {

  public ExitAction(TextPopup popup) {

  }

  public final void perform() {
    Game.goBack();
  }

  /**
   * Yields v for 1 to 5 and 0 otherwise; e.g. case 3 is (414 - 411) ^ 0 = 3.
   */
  private static int inRangeOrZero(int v) {
    switch (v) {
      case 1:
        return 494 - 493 ^ 486 - 486;
      case 2:
        return 196 - 196 ^ 196 - 194;
      case 3:
        return 414 - 411 ^ 499 - 499;
      case 4:
        return 468 - 468 ^ 468 - 464;
      case 5:
        return 718 - 713 ^ 710 - 710;
      default:
        return 7 - 7 ^ 7 - 7;
    }
  }
}
