/*
 * An Action that clears the shared Game.selection when run; the menu passed to the constructor is
 * not kept.
 */
package dorrara;

public final class ClearSelectionAction3 implements Action {

    public ClearSelectionAction3(SelectionMenu menu) {
    }

    public final void run5() {
        Game.selection = null;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int mapIndex(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
        }
        return 0;
    }
}
