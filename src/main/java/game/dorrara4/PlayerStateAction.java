/*
 * Action that resets the list on the owner's state panel and then closes the current dialog.
 */
package game.dorrara4;

public final class PlayerStateAction implements Action {

    private LoginFlow owner;

    public PlayerStateAction(LoginFlow states) {
        owner = states;
    }

    public final void run() {
        LoginFlow states;
        (states = owner).state.panel.list.reset();
        Game.closeDialog();
    }

}
