/*
 * Action on a Board. If the board's closed flag is set, close() is called. Otherwise the board is
 * reset in place: messages, pending, entries, labels, items, selection and the shared palette are
 * dropped, worldIndex is restored from savedWorld, and both the board and the display are cleared.
 */
package game.dorrara8;

import java.util.Vector;

public final class ResetCommand2 implements Action {
    private Board board;

    public ResetCommand2(Board board) {
        this.board = board;
    }

    public final void run4() {
        if (this.board.closed) {
            this.board.close();
        } else {
            this.board.messages.removeAllElements();
            this.board.pending = null;
            // worldIndex and palette are static on Board, so resetting them affects every Board,
            // not just this one.
            Board.worldIndex = this.board.savedWorld;
            this.board.clearBoard();
            GameCanvas.display.clear();
            this.board.entries.removeAllElements();
            Board.setLabels(this.board, (String[]) null);
            Board.setItems(this.board, (Vector) null);
            this.board.selected = null;
            Board.palette = null;
            // The cursor returns to 0 while scrollPos is set to 1, and active ends up false.
            this.board.cursor = 960 - 960;
            this.board.scrollPos = 0x25 ^ 0x24;
            this.board.active = (192 - 127 ^ 0x41) != 0;
        }
    }

    private static int codeFor(int y) {
        int code = 0;
        switch (y) {
            case 1:
                code = 0x17 ^ 0x16;
                break;
            case 2:
                code = 389 - 15 ^ 0x174;
                break;
            case 3:
                code = 0x5e ^ 0x5d;
                break;
            case 4:
                code = 541 - 415 ^ 0x7a;
                break;
            case 5:
                code = 0x1c5 ^ 0x1c0;
                break;
            default:
                code = 489 - 318 ^ 0xab;
                break;
        }
        return code;
    }
}
