/*
 * A command whose run3 calls screen.renderer.applyAt with the target's cameraAccY and a fixed
 * constant.
 */
package game.dorrara7;

public final class MenuRefreshAction2 implements Command2 {
	
  private GameWorld screen;
  
  public MenuRefreshAction2(GameWorld screen)
  {
    this.screen = screen;
  }
  
  public final void run3()
  {
    screen.renderer.applyAt(screen.target.cameraAccY, 363 ^ 360);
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
