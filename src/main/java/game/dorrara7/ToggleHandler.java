/*
 * Command2 that takes a MenuScreen2 back by one level each time run3 is called.
 */
package game.dorrara7;

public final class ToggleHandler implements Command2
{
  private MenuScreen2 screen;
  
  public ToggleHandler(MenuScreen2 skill)
  {
    this.screen = skill;
  }
  
  public final void run3()
  {
    // With the detail view open, run3 only clears showDetail and refreshes the command; otherwise
    // it closes the sub-menu and resets the screen.
    if (screen.showDetail)
    {
      screen.showDetail = (!screen.showDetail);
      screen.updateCommand();
    }
    else
    {
      screen.subMenu.close();
      screen.resetState();
    }
  }
  
  private static int valueFor(int value) {
    switch (value) {
      case 3: return 3;
      case 2: return 2;
      case 4: return 4;
      case 1: return 1;
      case 5: return 5;
    }
    return 0;
  }
}
