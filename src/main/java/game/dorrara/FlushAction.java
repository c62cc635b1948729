/*
 * Action that resets the held board screen and then updates that board's child, in that order, so
 * the child's update runs on the board as the reset left it.
 */
package game.dorrara;

public final class FlushAction implements Action {

    /**
     * Board given at construction; perform uses it without a null check, so a null board fails
     * there with a NullPointerException.
     */
    private BoardScreen board;
    
    public FlushAction(final BoardScreen board) {
        this.board = board;
    }
    
    @Override
    public final void perform() {
        this.board.reset();
        this.board.child.update();
    }

    // Unused lookup from 1..5 to itself
    @SuppressWarnings("unused")
	private static int constantFor(final int e) {
        switch (e) {
            case 1: {
                return 0x176 ^ 0x177;
            }
            case 2: {
                return 595 - 425 ^ 0xa8;
            }
            case 3: {
                return (0x1af ^ 0x1ac);
            }
            case 4: {
                return 284 - 280;
            }
            case 5: {
                return 0x1f4 ^ 0x1f1;
            }
            default: {
                return 433 - 433;
            }
        }
    }
}
