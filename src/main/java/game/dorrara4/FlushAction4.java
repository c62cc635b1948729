/*
 * Starts registration by calling register on the given login screen when performed.
 */
package game.dorrara4;

public final class FlushAction4 implements Action {

    private LoginScreen target;

    public FlushAction4(LoginScreen target) {
        this.target = target;
    }

    public final void perform() {
        this.target.register();
    }
}
