/*
 * Menu action that steps back on an item menu screen. If the screen is visible it hides it, saves
 * the OK command, resets tab scrolling, clears its lines and makes cancel the active command when
 * dirty or back otherwise. If the screen is already hidden it resets it and shows its parent
 * screen.
 */
package dorrara.game;

public final class StateUpdater
  implements MenuAction
{
  private ItemMenuScreen state;
  
  public StateUpdater(ItemMenuScreen state)
  {
    this.state = state;
  }
  
  public final void perform()
  {
    if (state.visible)
    {
      state.visible = false;
      state.lastOk = state.okCommand;
      state.tabScroll.reset();
      // Keeps one empty line rather than none, so the lines array is never zero-length.
      state.lines = new String[] { "" };
      if (state.dirty) {
        state.activeCommand = state.cancelCommand;
      } else {
        state.activeCommand = state.backCommand;
      }
    }
    else
    {
      state.reset();
      state.parentScreen.show();
    }
  }
  
  /**
   * Returns 1 to 5 unchanged and 0 for any other value.
   */
  private static int codeForState(int value)
  {
    switch (value)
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
