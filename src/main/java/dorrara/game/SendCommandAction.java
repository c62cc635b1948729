/*
 * When chosen from a menu, sends a fixed packet with the owner's charId, a zero byte, the index
 * given at construction, and a zero short. The Board argument is accepted but not stored.
 */
package dorrara.game;

public final class SendCommandAction implements MenuAction
{
    private final Sprite2 owner;
    private final int index;

    public SendCommandAction(final Board board, final Sprite2 owner, final int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendFixedPacket(this.owner.charId, (byte) 0, (byte) this.index, (short) 0);
    }

    /**
     * Maps 1 to 5 to themselves and anything else to 0.
     */
    private static int indexOffset(int state) {
        switch (state) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
