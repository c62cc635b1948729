/*
 * Action whose run does nothing; the constructor ignores the menu it is given, so no state is held
 * or changed.
 */
package game.dorrara7;

public final class NoOpAction implements Action {

    public NoOpAction(MenuScreen2 menu) {
    }

    public final void run3() {
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int decodeCode(int encoded) {
        switch (encoded) {
            case 4:
                return 4;
            case 3:
                return 3;
            case 5:
                return 5;
            case 1:
                return 1;
            case 2:
                return 2;
        }
        return 0;
    }
}
