/*
 * Command that sends the confirmed owner's cell coordinates through the PacketSender singleton and
 * then clears the current screen.
 */
package game.dorrara2;

public final class PurchaseAction implements Command2 {
    private ConfirmCommand purchase;

    public PurchaseAction(ConfirmCommand command) {
        this.purchase = command;
    }

    public final void execute() {
        // cellY is narrowed to a byte, so only its low 8 bits are sent: a cellY of 300 goes out as
        // 44. cellX is passed unchanged.
        PacketSender.getInstance().sendShortByteReversed((byte) this.purchase.owner.cellY, this.purchase.owner.cellX);
        // Runs after the send, so the screen closes even though no reply has come back.
        Game.currentScreen = null;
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
