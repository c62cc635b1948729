/*
 * Action that passes its stored index to the owning scene's battle view with a second argument of
 * 1, then sets the shared Game.overlay to null.
 */
package game.dorrara;

/**
 * Passes the stored index to the battle view, then clears the game overlay.
 */
public final class ClearSelectionCommand2 implements Action {
    private GameScene owner;
    private final int index;

    public ClearSelectionCommand2(GameScene owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public void execute() {
        this.owner.battleView.select(this.index, 1);
        Game.overlay = null;
    }

    /**
     * Returns its argument for 1 through 5 and 0 for every other input.
     */
    private static int constant(int i) {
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
