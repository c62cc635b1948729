/*
 * A menu action that, when performed, sends one fixed packet holding the source canvas's sourceId,
 * a zero byte, the stored direction narrowed to a byte, and a zero short.
 */
package dorrara.game;

public final class ActionSendTask implements MenuAction {

    private final MapCanvas source;
    private final int direction;

    public ActionSendTask(ActorSprite2 attacker, MapCanvas source, int direction) {
        this.source = source;
        this.direction = direction;
    }

    public final void perform() {
        PacketSender.getInstance().sendFixedPacket(
                this.source.sourceId,
                (byte) 0,
                (byte) this.direction,
                (short) 0
        );
    }

    /**
     * Returns i unchanged for 1 through 5 and 0 for any other value, so 7 gives 0.
     */
    private static int constantFor(int i) {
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
