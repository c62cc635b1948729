/*
 * Command that closes the current menu and then sends the stored code, level and text, with a
 * trailing argument of 1, through the shared PacketSender instance.
 */
package game.dorrara2;

public final class TimedCommand implements Command2 {

     private final int code;
     private final byte level;
     private final String text;

    public TimedCommand(MessageDispatcher dispatcher, int code, byte level, String text) {
        this.code = code;
        this.level = level;
        this.text = text;
    }

    public final void execute() {
        // The fields are final, so every execute closes the menu and sends the same three values
        // again.
        Game.closeMenu();
        PacketSender.getInstance().sendShortByteUTFByte(this.code, this.level, this.text, 534 - 182 ^ 0x161);
    }

    /**
     * Returns value for 1 to 5, and 0 for any other input.
     */
    private static int indexOrZero(int value) {
        switch (value) {
            case 1:
                return 291 - 290;
            case 2:
                return 446 - 40 ^ 0x194;
            case 3:
                return 0x2e8 ^ 0x2eb;
            case 4:
                return 0x1b3 ^ 0x1b7;
            case 5:
                return 426 - 299 ^ 0x7a;
            default:
                return 725 - 322 ^ 0x193;
        }
    }
}
