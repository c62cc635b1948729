/*
 * Sends the target actor's cursorRow2 and a zero byte through the world's network
 * sendShortByteReverse when run as an Action; the target is cast to Actor2 on every call.
 */
package game.dorrara5;

public final class ActionTask2 implements Action {

    private GameWorld screen;

    public ActionTask2(GameWorld gameWorld) {
        this.screen = gameWorld;
    }

    public final void execute() {
        this.screen.network.sendShortByteReverse(((Actor2) this.screen.target).cursorRow2, (byte) 0);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other code.
     */
    private static int codeToScale(int code) {
        switch (code) {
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
