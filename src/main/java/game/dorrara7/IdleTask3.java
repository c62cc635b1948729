/*
 * Only calls GameState.refresh when run; the LoginScreen argument is not stored.
 */
package game.dorrara7;

public final class IdleTask3 implements Action {
    public IdleTask3(LoginScreen screen) {
    }

    public final void run3() {
        GameState.refresh();
    }

    /**
     * Maps 1 to 5 to themselves and everything else to 0.
     */
    private static int caseValue(int i) {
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
            default:
                return 0;
        }
    }
}
