/*
 * Action that, when run, calls onLogin on the LoginScreen given at construction.
 */
package game.dorrara6;

public final class CloseMenuCommand implements Action {
    private LoginScreen menu;

    public CloseMenuCommand(LoginScreen menu) {
        this.menu = menu;
    }

    public final void run2() {
        this.menu.onLogin();
    }
}
