/*
 * Dismisses the current popup by clearing Game.popup; the dialog argument is not kept.
 */
package game.dorrara4;

public final class ClearAction3 implements Action {

    public ClearAction3(ConfirmDialog dialog) {
    }

    public final void perform() {
        Game.popup = null;
    }
}
