/*
 * Forwards execution to the tick method of the game state given at construction.
 */
package dorrara.game;

public final class TickCommand implements GameCommand
{
    private GameState3 scene;

    public TickCommand(final GameState3 scene) {
        this.scene = scene;
    }

    @Override
    public final void execute() {
        this.scene.tick();
    }
}
