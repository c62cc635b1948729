/*
 * Action that applies its stored code to the world's map renderer with -1 as the second argument,
 * then clears Game.activeDialog.
 */
package game.dorrara4;

public final class RemoveItemAction3 implements Action {

    private GameWorld game;

    private final short code;

    public RemoveItemAction3(GameWorld game, short code) {
        this.game = game;
        this.code = code;
    }

    public final void execute() {
        game.mapRenderer.applyCode(code, 646 - 647);
        Game.activeDialog = null;
    }
}
