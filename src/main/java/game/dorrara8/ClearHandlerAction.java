/*
 * Action that sets GameCanvas.activeHandler to null when run; the constructor keeps nothing from
 * its argument.
 */
package game.dorrara8;

public final class ClearHandlerAction implements Action
{
    public ClearHandlerAction(final ExitPrompt exitPrompt) {
        super();
    }
    
    public final void run4() {
        GameCanvas.activeHandler = null;
    }
    
    /**
     * Maps 1 to 5 onto themselves and every other value to 0.
     */
    private static int lookupValue(final int n) {
        switch (n) {
            case 1: {
                return 0x38E ^ 0x38F;
            }
            case 2: {
                return 129 - 127;
            }
            case 3: {
                return 424 - 146 ^ 0x115;
            }
            case 4: {
                return 662 - 658;
            }
            case 5: {
                return 0x219 ^ 0x21C;
            }
            default: {
                return 678 - 278 ^ 0x190;
            }
        }
    }
}
