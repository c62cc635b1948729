/*
 * Moves the login screen's focus from the username field to the password field: it sets selection
 * to 1, gives the screen the password field's cursor, then restarts the screen.
 */
package dorrara;

public final class ScreenAction implements Action {

    private LoginScreen view;

    public ScreenAction(LoginScreen view) {
        this.view = view;
    }

    @Override
    public final void run5() {
        view.selection = 1;
        view.usernameField.focused = false;
        view.passwordField.focused = true;
        view.cursor = view.passwordField.cursor;
        Game.restartScreen();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
    private static int getStepValue(int i) {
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
