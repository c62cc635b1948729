/*
 * Action that only closes the current dialog; its TextDialog argument is not kept.
 */
package game.dorrara4;

public final class ToggleAction2 implements Action {

    public ToggleAction2(TextDialog dialog) {
    }

    public final void run() {
        Game.closeDialog();
    }

}
