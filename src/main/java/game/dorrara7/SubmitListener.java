/*
 * Wraps the login screen's onPlay call as a runnable action.
 */
package game.dorrara7;

public final class SubmitListener implements Action {

    private LoginScreen owner;

    public SubmitListener(LoginScreen owner) {
        this.owner = owner;
    }

    public final void run3() {
        owner.onPlay();
    }
}
