/*
 * An Action tied to a LoginScreen: enter sets its state to 1, moves the label flag from the
 * username field to the password field, makes the password value active, and then starts the game.
 */
package game.dorrara3;

public final class StateInitializer implements Action {
    private LoginScreen context;

    public StateInitializer(LoginScreen context) {
        this.context = context;
    }

    public final void enter() {
        this.context.state = 1;
        this.context.usernameField.label = false;
        this.context.passwordField.label = true;
        this.context.activeValue = this.context.passwordField.value;
        Game2.startGame();
    }

    /**
     * Maps 1 to 5 to themselves and all other values to 0.
     */
    private static int pick(int index) {
        switch (index) {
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
