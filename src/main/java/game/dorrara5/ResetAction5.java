/*
 * Action that clears Game.loaded to null each time it executes.
 */
package game.dorrara5;

public final class ResetAction5 implements Action {
    public final void execute() {
        Game.loaded = null;
    }
}
