/*
 * Menu action that keeps the Board passed to its constructor and, when performed, tells that board
 * it is being hidden by calling its onHide.
 */
package dorrara.game;

public final class ClosePanelTask implements MenuAction
{
    /**
     * Set once in the constructor and not checked there, so a null board only fails when perform
     * runs.
     */
    private Board panel;

    public ClosePanelTask(final Board panel) {
        this.panel = panel;
    }

    public final void perform() {
        this.panel.onHide();
    }
    
    /**
     * Returns 1 through 5 unchanged and maps every other input to 0; for example 2 gives 2 and 7
     * gives 0.
     */
    private static int decodeValue(int init) {
        switch (init) {
            case 1: {
                init = 1;
                break;
            }
            case 2: {
                init = 2;
                break;
            }
            case 3: {
                init = 3;
                break;
            }
            case 4: {
                init = 4;
                break;
            }
            case 5: {
                init = 5;
                break;
            }
            default: {
                init = 0;
                break;
            }
        }
        return init;
    }
}
