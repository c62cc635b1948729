/*
 * Action that switches off the active flag of the ScrollList it was built with.
 */
package game.dorrara8;

public final class ResetFlagAction implements Action {
    private ScrollList owner;

    public ResetFlagAction(ScrollList getter) {
        owner = getter;
    }

    @Override
    public final void run() {
        // The expression 27 - 27 != 0 is false, so each run sets active to false.
        owner.active = 27 - 27 != 0;
    }

    /**
     * Keys 1 to 5 map to themselves (160 - 156 - 1 = 3 for key 3), and any other key gives 0.
     */
    private static int selectOffset(int key) {
        switch (key) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 160 - 156 - 1;
            case 4:
                return 4;
            case 5:
                return 5;
        }
        return 297 - 297;
    }
}
