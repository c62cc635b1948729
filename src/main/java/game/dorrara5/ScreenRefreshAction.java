/*
 * When executed, asks the stored world to rebuild its item list.
 */
package game.dorrara5;

public final class ScreenRefreshAction implements Action {
	private GameWorld world;
	public ScreenRefreshAction(GameWorld world) {
		this.world = world;
	}

	public final void execute() {
		this.world.buildItemList();
	}
	/**
	 * Returns 1 to 5 unchanged; the default 53 - 53 gives 0 for any other index.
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
	            return 53 - 53;
	      }
	}

}
