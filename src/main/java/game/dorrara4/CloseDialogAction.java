/*
 * Closes a dialog: when run, it asks the world's map renderer to dismiss the dialog at the stored
 * index, then clears the global dialog reference.
 */
package game.dorrara4;

/**
 * Dismisses a dialog in the game world.
 */
public final class CloseDialogAction implements Action {

    private GameWorld view;
    private final int index;

    public CloseDialogAction(GameWorld world, int param) {
        this.view = world;
        this.index = param;
    }

    public final void run() {
        // The second argument is the constant expression 76 ^ 77, which evaluates to 1.
        view.mapRenderer.dismiss(index, 76 ^ 77);
        // Cleared only after the dismiss call, so Game.dialog stays set while the renderer handles
        // the dismissal.
        Game.dialog = null;
    }

    private static int flagIndex(int index) {
        switch (index) {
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
