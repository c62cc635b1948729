/*
 * Toggles full-screen mode and forces a relayout. It closes the menu and, when leaving windowed
 * mode with a key held, records on the bar that input was active and releases the key. It then
 * zeroes the network state, flips the flag, calls sizeChanged with zero sizes and clears the
 * layout-dirty flag.
 */
package game.dorrara5;

public final class ResizeTask implements Action {

    private SoftKeyBar bar;

    public ResizeTask(SoftKeyBar bar) {
        this.bar = bar;
    }

    public final void execute() {
        Game.closeMenu();
        // This runs before the flip, so it only applies when switching from windowed to full
        // screen.
        if (!Game.fullScreen && TextInputField.keyHeld) {
            this.bar.inputWasActive = true;
            TextInputField.keyHeld = false;
        }

        GameWorld.netState = 0;
        Game.fullScreen = !Game.fullScreen;
        Game.canvas.sizeChanged(0, 0);
        Game.layoutDirty = false;
    }

    private static int normalizeIndex(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
