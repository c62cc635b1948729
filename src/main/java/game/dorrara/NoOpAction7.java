/*
 * An action whose perform does nothing; the MenuScreen3 passed to the constructor is not kept.
 */
package game.dorrara;

public final class NoOpAction7
implements Action {
    public NoOpAction7(MenuScreen3 menuScreen3) {
    }

    public final void perform() {
    }

    /**
     * Returns 1 to 5 unchanged and 0 for other values.
     */
    private static int selectCode(int n) {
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
        }
        return 0;
    }

}
