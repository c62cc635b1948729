/*
 * Sends two values from the confirm command's owner when executed: posY cut to a byte, and
 * cursorX. It then clears Game3.popup.
 */
package game.dorrara;

public final class SaveAction3 implements Action {

    public SaveAction3(ConfirmCommand confirmCommand) {
        this.player = confirmCommand;
    }

    public final void execute() {
        // The byte cast keeps only the low 8 bits, so a posY of 300 is sent as 44.
        PacketSender.getInstance().sendByteIntB((byte) this.player.owner.posY, this.player.owner.cursorX);
        Game3.popup = null;
    }

    // Unused lookup: returns the argument for 1..5, otherwise 0.
    private static int pickConstant(int n) {
        switch (n) {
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

    private ConfirmCommand player;
}
