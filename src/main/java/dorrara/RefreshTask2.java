/*
 * Scrolls the given ScrollMenu2 up by calling scrollUp each time it runs; pickDelay returns 1 to 5
 * unchanged and any other value as 0.
 */
package dorrara;

public final class RefreshTask2
  implements Action
{
  private ScrollMenu2 game;
  
  public RefreshTask2(ScrollMenu2 menu)
  {
    this.game = menu;
  }
  
  public final void run5()
  {
    this.game.scrollUp();
  }
  
  private static int pickDelay(int value)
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
