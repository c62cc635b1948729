/*
 * Action that forwards a stored kind, index and count to one Board, picking the primary or
 * secondary handler by Board.mode.
 */
package game.dorrara8;

public final class DispatchCall implements Action {
    private Board target;
    private final short kind;
    private final int index;
    private final int count;

    public DispatchCall(Board target, short kind, int index, int count) {
        this.target = target;
        this.kind = kind;
        this.index = index;
        this.count = count;
    }

    /**
     * The mode is read when run4 executes, not when the action is built.
     */
    public final void run4() {
        // modes 0 and 2 take the primary path
        if (Board.mode != 0 && Board.mode != 2) {
            this.target.handleSecondary(this.kind, this.index, this.count);
        } else {
            this.target.handlePrimary(this.kind, this.index, this.count);
        }
    }
}
