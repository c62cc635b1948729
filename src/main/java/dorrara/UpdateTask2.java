/*
 * Action that advances the Board2 given at construction by calling its tick once per run.
 */
package dorrara;

public final class UpdateTask2 implements Action
{
  private Board2 board;

  public UpdateTask2(Board2 board)
  {
    this.board = board;
  }

  public final void run5()  { this.board.tick(); return; }

  /**
   * Returns 1 to 5 unchanged, 0 otherwise.
   */
  private static int constantFor(int v) {
    switch (v) {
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
