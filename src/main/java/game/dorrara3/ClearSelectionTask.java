/*
 * Action that clears Game2.activePanel; selectionValue maps 1 to 5 to themselves and anything else
 * to 0.
 */
package game.dorrara3;

public final class ClearSelectionTask
  implements Action
{
  public final void run()
  {
    Game2.activePanel = null;
  }

  private static int selectionValue(int n) {
    switch (n) {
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
    return 0;
  }
}
