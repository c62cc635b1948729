/*
 * Action that ends an option menu's busy state, resets its selection index to zero and then asks
 * the game to redraw the screen.
 */
package game.dorrara5;

public final class ApplyFlagsAction implements Action
{
    private OptionMenu game;
    
    public ApplyFlagsAction(final OptionMenu game) {
        this.game = game;
    }
    
    public final void execute() {
        this.game.busy = false;
        this.game.index = (byte) 0;
        // The redraw is requested after both fields are reset.
        Game.refreshScreen();
    }
    
    private static int pickMode(final int n) {
    	switch (n) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
    }

    }
}
