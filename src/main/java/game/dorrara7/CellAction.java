/*
 * Command that, when run, applies its column and flag to the row entry of Walker.grid selected by
 * GameWorld.actionMode, then saves the game state so the change persists.
 */
package game.dorrara7;

public final class CellAction implements Command2 {
	private final int row;
	private final int column;
	private final boolean flag;

	/**
	 * The context argument is not kept.
	 */
	public CellAction(GameContext context, int row, int column, boolean flag) {
		this.row = row;
		this.column = column;
		this.flag = flag;
	}

	public final void run3() {
		Walker.grid[GameWorld.actionMode][this.row].apply(this.column, this.flag);
		SaveStore.saveGameState();
	}

	private static int codeOf(int i) {
		switch(i) {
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
