/*
 * Sends one packet for an item template: execute passes the template's typeId, cast to int, with a
 * zero byte to sendShortByteC2.
 */
package game.dorrara;

public final class SendCommandAction2
implements Action {
    /**
     * Read on every execute, so running the action twice sends two identical packets.
     */
    private final ItemTemplate target;

    public SendCommandAction2(GameState3 screen, ItemTemplate template) {
        this.target = template;
    }

    public final void execute() {
        PacketSender.getInstance().sendShortByteC2((int)this.target.typeId, (byte)(905 - 905));
    }

    // Maps 1..5 to itself and anything else to 0.
    private static int caseIndex(int i) {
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
