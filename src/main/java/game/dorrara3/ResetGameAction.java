/*
 * An action that resets the display's battle listener with the player's buffer size cast to int,
 * clears the player's dirty flag and sets Game2.loaded to null; its constructor argument is not
 * kept.
 */
package game.dorrara3;

public final class ResetGameAction implements Action {

    public ResetGameAction(OpenDialogAction2 screen) {
    }

    public final void execute() {
        Game2.display.battleListener.reset((int) Game2.display.player.bufferSize);
        Game2.display.player.dirty = false;
        Game2.loaded = null;
    }

    private static int resetConstant(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
