/*
 * Ends the current game by calling Game3.resetGame. The ConfirmAction2 passed to the constructor
 * is not kept, and decodeCode returns 1 through 5 unchanged and anything else as 0.
 */
package game.dorrara3;

public final class CloseAction4
implements Action 
{
    public final void execute() {
        Game3.resetGame();
    }
    
    private static int decodeCode(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
    
    public CloseAction4(final ConfirmAction2 confirm) {
    }
}
