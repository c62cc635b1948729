/*
 * Action that pauses the held Board through Board.pause, but only when the shared static
 * Board.palette exists and passes the state and timer check in execute.
 */
package game.dorrara;

/**
 * The type Disconnect action.
 */
public final class DisconnectAction implements Action {
    private Board client;

    /**
     * Instantiates a new Disconnect action.
     *
     * @param client the client
     */
    public DisconnectAction(Board client) {
        this.client = client;
    }

    @Override
    public final void execute() {
        if (Board.palette != null) {
            // Both constants fold to -1 (805 - 806, and -226 ^ 0xe1), so the pause happens when
            // state is anything but -1 or when timer is zero or more.
            if (Board.palette.state != 805 - 806 || Board.palette.timer > (190 - 416 ^ 0xe1)) {
                Board.pause(this.client);
            }
        }
    }

    /**
     * Returns n for 1 through 5 and 0 otherwise, e.g. 719 - 401 ^ 0x13c is 318 ^ 316 = 2.
     */
    private static int switchValue(int n) {
        switch (n) {
            case 1:
                return 0x222 ^ 0x223;
            case 2:
                return 719 - 401 ^ 0x13c;
            case 3:
                return 894 - 482 ^ 0x19f;
            case 4:
                return 0x7f ^ 0x7b;
            case 5:
                return 648 - 643;
            default:
                return 243 - 24 ^ 0xdb;
        }
    }

}
