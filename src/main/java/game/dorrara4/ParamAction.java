/*
 * Holds an item id, a count and a level, and when run passes all three to its screen's runAction.
 */
package game.dorrara4;

public final class ParamAction implements Action
{
	private Screen game;
	private final short itemId;
	private final int count;
	private final int level;

	public ParamAction(final Screen game, final short itemId, final int count, final int level) {
		this.game = game;
		this.itemId = itemId;
		this.count = count;
		this.level = level;
	}

	public final void execute() {
		this.game.runAction(this.itemId, this.count, this.level);
	}

	/**
	 * Returns n for 1 through 5 and 0 for any other value.
	 */
	private static int cAse(final int n) {
		switch(n) {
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
