/*
 * An action that sends its stored id and flag, together with the current game selection's value,
 * through the owning screen's command sender, and then ends the current game action.
 */
package dorrara;

public final class PendingCall implements Action {

    private GameScreen owner;
    private final int id;
    private final byte flag;

    public PendingCall(GameScreen owner, int id, byte flag) {
        this.owner = owner;
        this.id = id;
        this.flag = flag;
    }

    public final void perform() {
    	owner.commandSender.send(id, flag, Game.current.selection.getValue());
		// This runs only after send returns, so if send throws, the action is not ended here.
		Game.endAction();
    }

    private static int raw(int s) {
        switch (s) {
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
