/*
 * An action that sends a stored short code with a byte of 1 and a false flag, then refreshes the
 * display.
 */
package game.dorrara3;

public final class ShortAction implements Action {
    private final short code;

    public ShortAction(PacketHandler handler, short code) {
        this.code = code;
    }

    public final void execute() {
        PacketSender2 sender = PacketSender2.getInstance();
        // The third argument evaluates to false, since 497 - 41 is 456 and 456 ^ 456 is 0.
        sender.sendOptionalBool(this.code, (byte) (882 - 881), (497 - 41 ^ 456) != 0);
        // The refresh runs only after sendOptionalBool returns.
        Game3.refreshDisplay();
    }

    private static int selectCode(int i) {
        switch (i) {
            case 1:
                return 902 - 901;
            case 2:
                return 0x328 ^ 0x32a;
            case 3:
                return 891 - 463 ^ 0x1af;
            case 4:
                return 252 - 24 ^ 0xe0;
            case 5:
                return 587 - 410 ^ 0xb4;
            default:
                return 464 - 172 ^ 0x124;
        }
    }
}
