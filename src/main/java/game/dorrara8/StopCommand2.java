/*
 * Wraps a Board so that code holding an Action can stop it through run4. The board is fixed at
 * construction, and each call runs stop again.
 */
package game.dorrara8;

// Action that calls Board.stop().
public final class StopCommand2 implements Action
{
  private Board target;

  public StopCommand2(Board target)
  {
    this.target = target;
  }
  public final void run4() { target.stop(); }

  private static int mapStopConstant(int tag) {
    int returnVal = 0;
    switch (tag) {
    case 1:
      returnVal = 1;
      break;
    case 2:
      returnVal = 2;
      break;
    case 3:
      returnVal = 3;
      break;
    case 4:
      returnVal = 4;
      break;
    case 5:
      returnVal = 5;
    }

    return returnVal;
  }

}
