/*
 * Command that passes execution on to the login screen's onRegister handler.
 */
package game.dorrara2;

public final class FrameFlushAction implements Command2 {

    private LoginScreen screen;

    public FrameFlushAction(LoginScreen s) {
        this.screen = s;
    }

    public final void execute() {
        this.screen.onRegister();
    }

}
