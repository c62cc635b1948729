/*
 * Action that, when run, tells its scroll menu to select its current entry; the menu reference is
 * its only state.
 */
package dorrara;

public final class ForwardAction2 implements Action {

    private ScrollMenu2 menu;

    public ForwardAction2(ScrollMenu2 m) {
        this.menu = m;
    }

    public final void run5() {
        menu.selectCurrent();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int codeFor(int i) {
        switch (i) {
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
