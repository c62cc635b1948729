/*
 * Runs as a deferred command that closes the popup on the session's game screen and then asks
 * Game3 to refresh.
 */
package game.dorrara7;

public final class ShutdownTask implements Command2 { 
   private SelectionHandler session;

   public ShutdownTask(SelectionHandler session) {
      this.session = session;
   }

	/**
	 * Returns the index itself for 1 through 5 and 0 for anything else.
	 */
	private static int flagForIndex(int index) {
		switch (index) {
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

   public final void run3() {
      this.session.game.screen.popup.close();
      Game3.refresh();
   }
}
