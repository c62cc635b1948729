/*
 * Toggles the resized layout: closes the dialog, resets the screen mode to its default, flips
 * Game2.resized, forces a relayout through sizeChanged, then clears layoutPending.
 */
package game.dorrara3;

public final class ResizeTask implements Action {

    private MenuBar owner;

    public ResizeTask(MenuBar owner) {
        this.owner = owner;
    }

    public final void run() {
        Game2.closeDialog();
        // Only when switching into the resized state while multi-tap is active does it stop
        // multi-tap and set the owner's pendingFlag.
        if (!Game2.resized && TextInputField.multiTapActive) {
            this.owner.pendingFlag = true;
            TextInputField.multiTapActive = false;
        }
        GameScreen.currentMode = GameScreen.defaultMode;
        Game2.resized = (Game2.resized ? false : true);
        Game2.canvas.sizeChanged(0, 0);
        Game2.layoutPending = false;
    }
}
