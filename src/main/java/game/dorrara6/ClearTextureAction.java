/*
 * Running this action clears Game.pendingScreen; the constructor ignores its screen argument.
 */
package game.dorrara6;

public final class ClearTextureAction implements Action {

    public ClearTextureAction(MapScreen screen) {
    }

    public final void run2() {
        Game.pendingScreen = null;
    }
}
