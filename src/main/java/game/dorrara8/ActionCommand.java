/*
 * Action that sends the input screen's current text, with a fixed slot and mode, over the target
 * screen's connection and then closes the input.
 */
package game.dorrara8;

public final class ActionCommand implements Action {
    private GameScreen2 target;
    private final int slot;
    private final byte mode;

    public ActionCommand(GameScreen2 target, int slot, byte mode) {
        this.target = target;
        this.slot = slot;
        this.mode = mode;
    }

    public final void run4() {
        target.connection.sendAction(slot, mode, GameCanvas.inputScreen.textField.getValue());
        GameCanvas.closeInput();
    }
}
