/*
 * Command that forwards each run3 call to the LoginScreen given at construction by calling its
 * onLogin method; the screen reference stays fixed for the life of the command.
 */
package game.dorrara7;

public final class LoginCommand implements Command {
    private LoginScreen screen;

    public LoginCommand(LoginScreen screen) {
        this.screen = screen;
    }

    public final void run3() {
        this.screen.onLogin();
    }

    private static int mapKey(int i) {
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
