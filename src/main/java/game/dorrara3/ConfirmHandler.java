/*
 * Keeps no reference to the MenuScreen it is given and holds no state; its helper returns 1 to 5
 * unchanged and 0 for anything else.
 */
package game.dorrara3;

/**
 * Menu action that does nothing when selected.
 */
public final class ConfirmHandler
        implements Action {

    public ConfirmHandler(MenuScreen screen) {
    }

    public final void run() {
    }

    private static int indexOrZero(int value) {
        switch (value) {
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
            default:
                return 0;
        }
    }
}
