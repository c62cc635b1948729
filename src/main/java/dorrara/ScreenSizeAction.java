/*
 * Action that toggles full-screen mode. It refreshes, hands a pending editor key to the owner
 * panel by marking it toggled, resets the screen mode, flips the flag and re-runs the canvas size
 * handling.
 */
package dorrara;

public final class ScreenSizeAction implements Action {
    private ActionPanel owner;

    public ScreenSizeAction(ActionPanel _owner) {
        owner = _owner;
    }

    public final void run5() {
        Game.refresh();
        // The pending key is handed over only while still windowed, that is, before the flag flips
        // to full screen.
        if (!Game.fullScreen && TextEditor.keyPending) {
            owner.toggled = true;
            TextEditor.keyPending = false;
        }

        GameScreen.mode2 = (byte) 0;
        Game.fullScreen = Game.fullScreen ? false : true;
        // Called after the flag flips, so the size handling sees the new mode.
        Game.canvas.sizeChanged(0, 0);
        Game.redrawPending = false;
    }

    private static int lookupSizeValue(int index) {
        switch(index) {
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
