/*
 * Confirmation callback built by ActionHandler4: running it fires the callback of the confirm
 * button on the handler's options, then resets input.
 */
package game.dorrara6;

public final class ConfirmAction4 implements Action {
    private ActionHandler4 handler;
    public ConfirmAction4(ActionHandler4 gc) { this.handler = gc; }
    public final void run2() {
        MenuOptionsAction mgs;
        ((mgs = handler.state).options.confirmButton).callback.run2();
        Game.resetInput();
    }

    private static int unitFor(int p0) {
        switch (p0) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }

}
