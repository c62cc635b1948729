/*
 * Action that asks its ScrollList2 to rebuild its commands each time it runs; it holds only that
 * screen reference.
 */
package game.dorrara5;

public final class FlushCommand implements Action
{
    private ScrollList2 screen;
    
    public FlushCommand(final ScrollList2 screen) {
        this.screen = screen;
    }
    
    @Override
    public final void execute() {
        this.screen.buildCommands();
    }
    
    /**
     * Returns n when n is between 1 and 5, otherwise 0.
     */
    private static int codeToValue(final int n) {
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
