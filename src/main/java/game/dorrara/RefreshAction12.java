/*
 * Action that forwards one call to its MenuScreen's submitInput, so a UI element can trigger that
 * submission by holding only this action.
 */
package game.dorrara;

public final class RefreshAction12 implements Action {

    private MenuScreen menuScreen;
    public RefreshAction12(MenuScreen menuScreen) {
        this.menuScreen = menuScreen;
    }

    @Override
    public final void perform() {
        this.menuScreen.submitInput();
    }

    /**
     * Returns shift for 1 through 5; any other input, such as 0 or 8, gives 0.
     */
    private static int pickConstant(int shift) {
        switch (shift) {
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
        }
        return 0;
    }
}
