/*
 * A command that calls refresh on the GameContext given at construction each time run3 is invoked.
 */
package game.dorrara7;

public final class ScreenRefreshAction
  implements Command2
{
  private GameContext context;
  
  public ScreenRefreshAction(GameContext screen)
  {
	  context = screen;
  }
  
  public final void run3()
  {
	  context.refresh();
  }
  
  private static int selectConstant(int index) {
	 switch(index)
	  {
case 1: return 1;
case 2: return 2;
case 3: return 3;
case 4: return 4;
case 5: return 5;
  default: return 0;
	  }
	
}
}
