/*
 * Action that sets the global world reference to null when executed.
 */
package game.dorrara2;

public final class WorldResetter implements Action {
    public WorldResetter(MenuScreen screen) {
    }

    public final void execute() {
        Game3.world = null;
    }
}
