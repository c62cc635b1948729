/*
 * Clears the game's current popup by setting Game.popup to null.
 */
package game.dorrara4;

public final class ClearPopupAction implements Action {
    public final void run() {
        Game.popup = null;
    }

}
