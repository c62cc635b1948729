/*
 * Two-stage action on one item: the first run marks it dirty and sends its bonus with the local
 * player id, and later runs draw its description in the board's current cell.
 */
package game.dorrara8;

public final class DeferredDrawCommand implements Action {

	private GameScreen3 board;

	private final GameItem item;

	public DeferredDrawCommand(GameScreen3 command, GameItem index) {
		this.board = command;
		this.item = index;
	}

	public final void run4() {
		if (!this.item.dirty) {
			this.item.dirty = true;
			PacketSender.getInstance().sendPosition(this.item.bonus, GameCanvas.display.player.localPlayerId);
		} else {
			// x is the cell's column times 18 less keyState, e.g. cellIndex 23 on a map 10 wide
			// gives 54 - keyState.
			GameScreen3.drawCell(this.board, this.item.describe(false),
				this.board.cellIndex % this.board.mapWidth * 18 - GameScreen3.keyState,
				this.board.posY);
		}
	}

	private static int selectConstant(int index) {
		switch (index) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
