/*
 * Action that switches the scene's battle view to a view index fixed when the action is built.
 */
package game.dorrara;

public final class SelectIndexAction implements Action {
    public SelectIndexAction(GameScene scene, int index) {
        this.owner = scene;
        // The index is kept as given and passed unchanged to setView on every execute, so the same
        // action can run more than once.
        this.index = index;
    }

    public final void execute() {
        this.owner.battleView.setView(this.index);
    }


    // Unused: returns 1..5 unchanged and 0 for any other value.
    private static int selectValue(int value) {
        switch (value) {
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

    private GameScene owner;
    private final int index;
}
