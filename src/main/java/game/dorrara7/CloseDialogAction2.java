/*
 * Command2 that, when run, sets flag 3 on the renderer of the GameWorld given at construction,
 * clears the shared GameWorld.cursor, and then calls GameState.reset.
 */
package game.dorrara7;

/**
 * Sets the renderer flag, clears the cursor and resets the game state.
 */
public final class CloseDialogAction2 implements Command2 {

    private GameWorld canvas;

    public CloseDialogAction2(GameWorld canvas) {
        this.canvas = canvas;
    }

    public final void run3() {
        canvas.renderer.setFlag(0x3);
        GameWorld.cursor = null;
        // Called last, so whatever reset does sees the flag already set and the cursor already
        // null.
        GameState.reset();
    }

    private static int constantFor(int id) {
        switch (id) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
            default:
                return 0x0;
        }
    }
}
