/*
 * An Action with no effect: the constructor drops its Menu argument and run has an empty body.
 */
package game.dorrara3;

public final class MainMenuAction implements Action {

    public MainMenuAction(Menu menu) {
    }

    @Override
    public final void run() {
    }

    /**
     * Maps 1–5 to themselves and every other value to 0.
     */
    private static int caseValue(int value) {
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
