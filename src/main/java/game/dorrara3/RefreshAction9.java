/*
 * A popup action that sends two values from the owner of a ConfirmAction and then closes the
 * popup.
 */
package game.dorrara3;

public final class RefreshAction9 implements Action {
    private ConfirmAction session;

    public RefreshAction9(ConfirmAction session) {
        this.session = session;
    }

    public final void execute() {
        PacketSender2 sender = PacketSender2.getInstance();
        // scrollOffset2 is cast to byte, so only its low 8 bits go out. Both values are read
        // through session.owner when execute runs.
        sender.sendByteIntPair((byte) this.session.owner.scrollOffset2, this.session.owner.hitPoints);
        // The popup is cleared only if sendByteIntPair returns normally.
        Game3.activePopup = null;
    }

    private static int selectCode(int i) {
        switch (i) {
            case 1:
                return 13 - 12;
            case 2:
                return 661 - 659;
            case 3:
                return 468 - 125 ^ 0x154;
            case 4:
                return 119 - 115;
            case 5:
                return 438 - 433;
            default:
                return 0xfc ^ 0xfc;
        }
    }
}
