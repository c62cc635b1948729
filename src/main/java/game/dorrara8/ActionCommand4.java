/*
 * Wraps a board so that running this action applies it; run4 only forwards to the board's apply
 * method.
 */
package game.dorrara8;

public final class ActionCommand4 implements Action {
  private Board board;

  public ActionCommand4(Board board) {
      this.board = board;
  }

  public final void run4() {
      this.board.apply();
  }

  /**
   * Maps 1 to 5 onto themselves and any other index to 0.
   */
  private static int getStringIndex(int index) {
      switch(index) {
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
