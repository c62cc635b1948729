/*
 * Menu action that sends one fixed packet holding the sprite's cursorRow2, a zero byte, the unit
 * id as a byte and a zero short.
 */
package dorrara.game;

public final class SendPacketTask implements MenuAction {

    private final Sprite2 sprite;

    private final int unitId;

    public SendPacketTask(GameState3 unused, Sprite2 sprite, int unitId) {
        this.sprite = sprite;
        this.unitId = unitId;
    }

    public final void execute() {
        // The cast keeps only the low 8 bits of unitId, so 300 is sent as 44.
        PacketSender.getInstance().sendFixedPacket(this.sprite.cursorRow2, (byte) 0, (byte) this.unitId, (short) 0);
    }

    private static int caseNumber(int a) {
        if (a == 1) {
            return 1;
        } else if (a == 2) {
            return 2;
        } else if (a == 3) {
            return 3;
        } else if (a == 4) {
            return 4;
        } else if (a == 5) {
            return 5;
        } else {
            return 0;
        }
    }
}
