/*
 * Wraps a ScrollMenuScreen so that running the action calls its refresh method, with no other
 * state and no checks around the call.
 */
package dorrara;

public final class RefreshAction4 implements Action
{
    private ScrollMenuScreen controller;
    
    public RefreshAction4(final ScrollMenuScreen controller) {
        super();
        this.controller = controller;
    }
    
    public final void run5() {
        this.controller.refresh();
    }
    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
    private static int selectValue(final int seedIndex) {
        switch (seedIndex) {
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
