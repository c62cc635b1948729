/*
 * Menu action that forwards to the static GameState3.updateState, passing the GameState3 it was
 * built with.
 */
package dorrara.game;

public final class UpdateCommand implements MenuAction {

    /**
     * Set by the constructor and passed unchanged on every perform.
     */
    private GameState3 owner;

    public UpdateCommand(GameState3 owner) {
        this.owner = owner;
    }

    public final void perform() {
        GameState3.updateState(owner);
    }

    private static int mapIndex(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
