/*
 * An action that starts the game on the login screen it was created with.
 */
package game.dorrara4;

public final class SubmitListener implements Action {

    private LoginScreen screen;

    public SubmitListener(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.startGame();
    }

    private static int switchConstant(int n) {
        switch (n) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

}
