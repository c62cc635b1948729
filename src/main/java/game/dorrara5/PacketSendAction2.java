/*
 * When executed, sends four fields through MessageSender: the canvas's cursorRow2, 0, the stored
 * direction, and 0.
 */
package game.dorrara5;

public final class PacketSendAction2 implements Action {

    private final GameCanvas sprite;
    private final int direction;

    public PacketSendAction2(Board board, GameCanvas sprite, int direction) {
        this.sprite = sprite;
        // The direction is cast to a byte only when the action sends.
        this.direction = direction;
    }

    public final void execute() {
        MessageSender.getInstance().sendFourFields(sprite.cursorRow2, (byte) 0, (byte) direction, (short) 0);
    }

    private static int selectConstant(int index) {
        switch (index) {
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
