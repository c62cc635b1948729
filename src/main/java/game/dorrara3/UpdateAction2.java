/*
 * Action that starts the login on its target screen when executed.
 */
package game.dorrara3;

public final class UpdateAction2 implements Action {

    private LoginScreen target;

    public UpdateAction2(LoginScreen target) {
        this.target = target;
    }

    @Override
    public final void execute() {
        this.target.login();
    }
}
