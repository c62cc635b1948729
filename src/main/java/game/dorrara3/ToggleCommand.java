/*
 * Action that flips the remember-account setting of its bound LoginScreen through the static
 * getter and setter.
 */
package game.dorrara3;

public final class ToggleCommand implements Action {
    private LoginScreen target;
    public ToggleCommand(LoginScreen t) { this.target = t; }
    public final void run() {
        // Reads the current value and writes its inverse, so running the command twice returns to
        // the starting value.
        LoginScreen.setRememberAccount(target, !LoginScreen.getRememberAccount(target));
    }
    private static int indexValue(int i) {switch(i){case 1:return 1;case 2:return 2;case 3:return 3;case 4:return 4;case 5:return 5;default:return 0;}}
}
