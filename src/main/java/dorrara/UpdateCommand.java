/*
 * Serves as a button listener. It runs the left command of the screen held by its
 * ServerRequestAction and then calls Game.updateState, in that order.
 */
package dorrara;

public final class UpdateCommand implements Action {
    private ServerRequestAction screen;

    public UpdateCommand(ServerRequestAction screen) {
        this.screen = screen;
    }

    public final void run5() {
        ServerRequestAction r;
        (r = this.screen).screen.leftCommand.listener.run5();
        Game.updateState();
    }

    /**
     * Returns its argument for 1 through 5 and 0 for anything else.
     */
    private static int mapDelta(int index) {
        switch (index) {
            case 1:
                return 0x1db ^ 0x1da;
            case 2:
                return 371 - 290 ^ 0x53;
            case 3:
                return 530 - 487 ^ 0x28;
            case 4:
                return 146 - 142;
            case 5:
                return 0x1ec ^ 0x1e9;
            default:
                return 712 - 486 ^ 0xe2;
        }
    }
}
