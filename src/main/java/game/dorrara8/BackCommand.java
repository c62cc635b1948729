/*
 * Back action: closes the session pane's body, then pops the current screen so the previous one
 * shows again.
 */
package game.dorrara8;

public final class BackCommand implements Action
{
    private SessionStepHandler target;
    
    public BackCommand(final SessionStepHandler target) {
        this.target = target;
    }
    
    public final void run4() {
        // The body is closed before the pop, so it is shut while this screen is still on top.
        this.target.session.pane.body.close();
        GameCanvas.popScreen();
    }
    
    /**
     * Returns 1 through 5 unchanged and 0 for everything else.
     */
    private static int commandFor(final int n) {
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
