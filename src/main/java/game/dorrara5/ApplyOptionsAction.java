/*
 * When executed, copies the screen's selected page into GameWorld.mode2, then tells the shared
 * display to show itself.
 */
package game.dorrara5;

public final class ApplyOptionsAction implements Action {
	private Canvas2 screen;
	public ApplyOptionsAction(Canvas2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		GameWorld.mode2 = this.screen.selectedPage;
		Game.display.show();
	}
	/**
	 * Returns 1 to 5 unchanged and 0 for any other index, including 0 and negative values.
	 */
	private static int constantTable(int index) {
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
