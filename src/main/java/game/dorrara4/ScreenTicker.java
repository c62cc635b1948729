/*
 * Action whose run() only asks Game to refresh the screen; the OptionsAction passed to the
 * constructor is not kept.
 */
package game.dorrara4;

public final class ScreenTicker implements Action
{
    public ScreenTicker(final OptionsAction optionsAction) {
        super();
    }
    
    public final void run() {
        Game.refreshScreen();
    }
    
    /**
     * Returns n for 1 to 5 and 0 otherwise.
     */
    private static int selectKey5(final int n) {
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
