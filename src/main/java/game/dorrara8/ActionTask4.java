/*
 * An Action that sends the owner's valueC to the server as one byte through PacketSender and then
 * closes the open dialog through Game3.
 */
package game.dorrara8;

public final class ActionTask4 implements Action {
    /**
     * Kept from construction; run4 reads valueC at the moment it runs, so the value sent is
     * whatever the field holds then.
     */
    private final ObjectData owner;

    public ActionTask4(ObjectMenu menu, ObjectData owner) {
        this.owner = owner;
    }

    public final void run4() {
        // The byte goes out before the dialog is closed.
        PacketSender.getInstance().sendByteFlush((int) this.owner.valueC);
        Game3.closeDialog();
    }

    // Unused selector table
    private static int mapCase(int selector) {
        switch (selector) {
            case 1:
                return 396 - 311 ^ 0x54;
            case 2:
                return 912 - 910;
            case 3:
                return 0x335 ^ 0x336;
            case 4:
                return 0x19f ^ 0x19b;
            case 5:
                return 0xc ^ 9;
            default:
                return 0x288 ^ 0x288;
        }
    }
}
