/*
 * Action that asks its MenuScreen2 to refresh its details each time it runs; it holds only that
 * one target.
 */
package game.dorrara5;

public final class RefreshAction6 implements Action
{
    private MenuScreen2 target;
    
    public RefreshAction6(final MenuScreen2 target) {
        super();
        this.target = target;
    }
    
    @Override
    public final void execute() {
        this.target.refreshDetails();
    }
    
    /**
     * Returns index for 1 to 5 and 0 for any other value.
     */
    private static int constantForIndex(final int index) {
        switch (index) {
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
