package game.dorrara3;

import java.util.Vector;

public final class ResetCommand6 implements Action
{
	private Board board;
	
	public ResetCommand6(final Board board) {
		this.board = board;
	}
	
	public final void run() {
		if (this.board.mapRows) {
			this.board.closeMap();
			return;
		}
		this.board.entries.removeAllElements();
		this.board.focus = null;
		Board.worldIndex = this.board.startWorldIndex;
		this.board.rebuild();
		Game2.display.show();
		this.board.queue.removeAllElements();
		Board.setLines(this.board, (String[]) null);
		Board.setRows(this.board, (Vector) null);
		this.board.tooltip = null;
		Board.palette = null;
		this.board.offset = 0;
		this.board.page = 1;
		this.board.closing = false;
	}
}
