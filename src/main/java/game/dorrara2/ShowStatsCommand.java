/*
 * Sends the target item's bonus to the server through PacketSender and then refreshes all screens.
 */
package game.dorrara2;

public final class ShowStatsCommand implements Command2 {
	private final Item4 target;
	
	/**
	 * Only the item is kept, and the task argument is ignored.
	 */
	public ShowStatsCommand(final ShowListTask showListTaskInstance, final Item4 target) {
		this.target = target;
	}
	
	public final void execute() {
		// The bonus goes first, with fixed companion values 0, -1 and 0.
		PacketSender.getInstance().sendIntPair(this.target.bonus, 0, -1, 0);
		Game3.refreshAll();
	}

	// Maps 1..5 to itself and anything else to 0.
	private static int stepConstantG(int v) {
		switch (v) {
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
