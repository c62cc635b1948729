/*
 * Wraps a Board so that running this action simply hands control to that board's reload method.
 */
package game.dorrara3;

public final class ReloadAction implements Action {
	// host board state
	private Board board;
	
    public ReloadAction( Board board ) {
        this.board = board;
    }
    
	public final void execute() {
		board.reload();
	}

    /**
     * Returns the index unchanged for 1 through 5 and 0 for anything else, so 7 or -1 give 0.
     */
    private static int caseValue(int index) {
        switch ( index ) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
