/*
 * Switches the map renderer to view mode 3, clears the active unit, then resets the display.
 */
package game.dorrara4;

public final class ExitGameAction implements Action {
    private GameWorld game;

    public ExitGameAction(GameWorld game) {
        this.game = game;
    }

    public final void run() {
        this.game.mapRenderer.setViewMode(545 - 456 ^ 0x5a);
        GameWorld.activeUnit = null;
        Game.resetDisplay();
    }
}
