/*
 * Wraps a Board so that running the action refreshes it, with the board fixed at construction.
 * decodeCode returns 1 through 5 unchanged and anything else as 0.
 */
package game.dorrara3;

public final class RefreshAction12
implements Action 
{
    private Board target;
    
    public RefreshAction12(final Board target) {
        this.target = target;
    }
    
    public final void execute() {
        this.target.refresh();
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
}
