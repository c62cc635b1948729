package game.dorrara5;

/**
 * Command that sends the target's value together with the code 3 over the world's network.
 */
public final class FriendListener implements Action {

    /**
     * The world this command acts on.
     */
    private GameWorld screen;

    public FriendListener(final GameWorld p) {
        screen = p;
    }

    public void execute() {
        screen.network.sendShortAndByte(screen.target.cursorRow2, 3);
    }

    private static int pickDelay(final int val) {
        switch (val) {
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
