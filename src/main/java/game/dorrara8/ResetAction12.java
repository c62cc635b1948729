/*
 * Action that calls Game3.resetState; the LoginScreen argument is not kept.
 */
package game.dorrara8;

public final class ResetAction12 implements Action {

    public ResetAction12(LoginScreen screen) {
        super();
    }

    public final void run4() {
        Game3.resetState();
    }
}
