/*
 * Action that calls activate on the LoginScreen it was built with, each time run4 is invoked.
 */
package game.dorrara8;

public final class ForwardAction implements Action
{
    /**
     * Screen to activate; fixed at construction.
     */
    private LoginScreen target;
    
    public ForwardAction(final LoginScreen target) {
        super();
        this.target = target;
    }
    
    public final void run4() {
        this.target.activate();
    }
    
    /**
     * Returns n when n is 1 to 5, otherwise 0.
     */
    private static int lookupConstant(final int n) {
        switch (n) {
            case 1: {
                return 680 - 264 ^ 0x1A1;
            }
            case 2: {
                return 668 - 176 ^ 0x1EE;
            }
            case 3: {
                return 685 - 682;
            }
            case 4: {
                return 0x1C4 ^ 0x1C0;
            }
            case 5: {
                return 522 - 183 ^ 0x156;
            }
            default: {
                return 418 - 418;
            }
        }
    }
}
