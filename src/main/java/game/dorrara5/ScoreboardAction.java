/*
 * Sends the cursorRow2 of the world's current target as a byte through MessageSender.
 */
package game.dorrara5;

public final class ScoreboardAction implements Action {
	private GameWorld world;
	public ScoreboardAction(GameWorld world) {
		this.world = world;
	}

	public final void execute() {
		// The cast throws a ClassCastException if the target is not an Actor2.
		MessageSender.getInstance().sendByteL(((Actor2)this.world.target).cursorRow2);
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
