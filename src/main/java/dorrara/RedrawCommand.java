/*
 * Forwards an action to the screen it was built with: run5 asks that GameScreen to rebuild its
 * menu.
 */
package dorrara;

public final class RedrawCommand implements Action
{
    private GameScreen screen;
    
    public RedrawCommand(final GameScreen screen) {
        this.screen = screen;
    }
    
    public final void run5() {
        this.screen.buildMenu();
    }
    
    /**
     * Maps 1 through 5 to themselves (case 4 gives 343 ^ 339 = 4) and everything else to 0.
     */
    private static int shopCode(int n) {
        switch (n) {
            case 3: {
                return (683 - 680);
            }
            case 1: {
                return (37 - 36);
            }
            case 4: {
                return 787 - 444 ^ 0x153;
            }
            case 5: {
                return 0x2e7 ^ 0x2e2;
            }
            case 2: {
                return (596 - 323 ^ 0x113);
            }
            default: {
                return 343 - 343;
            }
        }
    }
}
