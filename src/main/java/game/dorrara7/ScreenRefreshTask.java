/*
 * A command that passes the shared popup menu's current selection to MenuScreen2.applySelection
 * for the screen given at construction.
 */
package game.dorrara7;

public final class ScreenRefreshTask
  implements Command2
{
  private MenuScreen2 screen;
  
  public ScreenRefreshTask(MenuScreen2 paramMenuScreen2)
  {
    screen = paramMenuScreen2;
  }
  
  public final void run3()
  {
    // Reads the selection when the command runs, not when it is built, so it sees the choice made
    // in the popup.
    MenuScreen2.applySelection(screen, GameState.popupMenu.selection);
  }
  
  private static int refreshCode(int paramInt)
  {
    switch (paramInt)
    {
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
