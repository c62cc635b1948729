/*
 * Picks a string for the stored text id from the game assets and passes it, with the map screen's
 * current target and the value 500, to the entity-list update.
 */
package game.dorrara6;

public final class ShowTextAction2 implements Action {
    private static int textValue(final int n) {
        switch (n) {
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

    private final int textId;

    private MapScreen game;

    public ShowTextAction2(final MapScreen game,
            final int textId) {
        this.game = game;
        this.textId = textId;
    }

    @Override
    public final void run2() {
        // The target is read when the action runs, not at construction, so it follows whatever the
        // screen targets at that moment.
        MapScreen.updateEntityList(this.game.target,
                GameAssets.randomString(this.textId),
                500);
    }
}
