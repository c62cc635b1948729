/*
 * Action that clears the shared Game3.currentWindow field, so no window stays current. The
 * PurchaseAction4 given to the constructor is never stored, so instances hold no state.
 */
package game.dorrara8;

public final class ClearWindowAction2 implements Action
{
    public ClearWindowAction2(final PurchaseAction4 purchaseAction4) {
    }
    
    @Override
    public final void perform() {
        Game3.currentWindow = null;
    }
    
    private static int lookupConstant(final int n) {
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
