/*
 * Action that tells the ItemList it was given to refresh.
 */
package game.dorrara8;

public final class RefreshCommand3 implements Action
{
    private ItemList screen;
    
    public RefreshCommand3(final ItemList screen) {
        // The list reference decides which list gets refreshed.
        this.screen = screen;
    }
    
    public final void run4() {
        // The screen stack is left alone; only the list's content is updated.
        this.screen.refresh();
    }
    
    /**
     * Identity for 1 through 5, zero for the rest.
     */
    private static int codeFor(final int n) {
        switch (n) {
            default: {
                return 0;
            }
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
        }
    }
}
