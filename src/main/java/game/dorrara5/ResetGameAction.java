/*
 * Sends the player's cursorRow2 through the display's network, then clears the player's loaded
 * flag and Game.loaded.
 */
package game.dorrara5;

public final class ResetGameAction implements Action {
	public ResetGameAction(ShowMenuAction2 parent) {
	}

	public final void execute() {
		Game.display.network.sendConstShortB((int)Game.display.player.cursorRow2);
		// Clearing happens after the send, so the value sent is still read from the loaded player.
		Game.display.player.loaded = false;
		Game.loaded = null;
	}
	/**
	 * Returns 1 to 5 unchanged and 0 for any other index.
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
