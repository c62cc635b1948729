/*
 * An Action that ignores the ItemListScreen2 passed to its constructor and does nothing on reset.
 */
package game.dorrara3;

public final class NoOpHandler implements Action {
    
    public NoOpHandler(final ItemListScreen2 itemListScreen2) {
    }
    
    public final void reset() {
    }
    
    /**
     * Returns its argument for 1 to 5 and 0 for any other value.
     */
    private static int lookupConstantA(final int n) {
        switch (n) {
            case 1: {
                return 0x315 ^ 0x314;
            }
            case 2: {
                return 0x114 ^ 0x116;
            }
            case 3: {
                return 154 - 151;
            }
            case 4: {
                return 566 - 162 ^ 0x190;
            }
            case 5: {
                return 245 - 110 ^ 0x82;
            }
            default: {
                return 827 - 827;
            }
        }
    }
}
