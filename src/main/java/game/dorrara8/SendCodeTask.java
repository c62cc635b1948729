/*
 * Sends one sprite's stored code through PacketSender as four fields. The sprite's cursorRow2 goes
 * first, the code third, and zero fills the second and fourth.
 */
package game.dorrara8;

public final class SendCodeTask implements Action {

    private final Actor2 sprite;
    private final int code;

    public SendCodeTask(final Board board, final Actor2 sprite, final int code) {
        this.sprite = sprite;
        this.code = code;
    }

    public final void run4() {
        // The cast keeps only the low 8 bits of code, so 300 is sent as 44.
        PacketSender.getInstance().sendFourFields(this.sprite.cursorRow2, (byte) (186 - 186), (byte) this.code, (short) (680 - 680));
    }

    private static int checkIndex(final int index) {
        switch (index) {
            case 1: {
                return 0x3e1 ^ 0x3e0;
            }
            case 2: {
                return 0x278 ^ 0x27a;
            }
            case 3: {
                return 607 - 224 ^ 0x17c;
            }
            case 4: {
                return 312 - 63 ^ 0xfd;
            }
            case 5: {
                return 37 - 32;
            }
            default: {
                return 0x6c ^ 0x6c;
            }
        }
    }

}
