/*
 * Action on a board that restarts it if the game has ended, and otherwise abandons the current
 * session: it clears history, selection, moves, labels, entries and caches, restores the saved
 * world index, resets the board and reactivates the main display.
 */
package game.dorrara4;

import java.util.Vector;

public final class ResetCommand2 implements Action {

	private Board canvas;
	
	
	public ResetCommand2(Board boardCanvas) {
		canvas = boardCanvas;
	}

	public final void execute() {
		// An ended board only needs restart, so the full teardown below is skipped.
		if (canvas.ended) {
			canvas.restart();
			return;
		}
		canvas.history.removeAllElements();
		canvas.selection = null;
		// worldIndex and palette are static, so restoring and clearing them affects every board.
		Board.worldIndex = canvas.savedIndex;
		canvas.resetBoard();
		Game.display.activate();
		canvas.moves.removeAllElements();
		Board.setLabels(canvas, (String[]) null);
		Board.setEntries(canvas, (Vector) null);
		canvas.cache = null;
		Board.palette = null;
		canvas.cursorX = 0;
		canvas.cursorY = 1;
		canvas.dirty = false;
	}

	private static int lookupValue(int branch) {
		switch (branch) {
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
