/*
 * Wraps a Board2 so that its process method can be triggered as an Action; the board is fixed at
 * construction.
 */
package game.dorrara3;

public final class ProcessAction implements Action {
    
    private Board2 target;

    public ProcessAction(Board2 board) {
            target = board;
    }
    
    /**
     * Does nothing else, so any effect comes from Board2.process.
     */
    public final void execute() {
            target.process();
    }

    /**
     * Returns n when it is 1 to 5 and 0 otherwise.
     */
    private static int indexOrZero(int n) {
        switch (n) {
            default: {
                n = 0;
                break;
            }
            case 1: {
                n = 1;
                break;
            }
            case 2: {
                n = 2;
                break;
            }
            case 3: {
                n = 3;
                break;
            }
            case 4: {
                n = 4;
                break;
            }
            case 5: {
                n = 5;
                break;
            }
        }
        return n;
    }
}
