/*
 * Action that scrolls the scene's battle view to the current target, turning the target's pixel
 * position into cells of 16 pixels.
 */
package game.dorrara;

public final class CenterCursorAction implements Action {
    public CenterCursorAction(GameScene scene) {
        this.world = scene;
    }

    public final void execute() {
        // Integer division truncates, so a target at (40, 95) centers the view on cell (2, 5).
        this.world.battleView.centerOn(this.world.target.idX / 16, this.world.target.idY / 16);
    }


    // Unused: returns 1..5 unchanged and 0 for any other value.
    private static int selectValue(int value) {
        switch (value) {
            case 1:
                return 274 - 273;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 18 ^ 22;
            case 5:
                return 474 ^ 479;
            default:
                return 807 - 807;
        }
    }

    private GameScene world;
}
