/*
 * Command that sends its stored short code with byte 1 and a false flag, then refreshes the game
 * screen.
 */
package game.dorrara2;

public final class SendCommandAction3 implements Command2 {
    private final short code;

    /**
     * The MessageDispatcher argument is accepted but not stored; only code is kept, and it cannot
     * change after construction.
     */
    public SendCommandAction3(MessageDispatcher messageDispatcher, short code) {
        this.code = code;
    }

    public final void execute() {
        // The send happens before refreshScreen, in that order, every time execute runs.
        PacketSender.getInstance().sendShortByteFlag(this.code, (byte) 1, false);
        Game.refreshScreen();
    }

    private static int clampIndex(int i) {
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
