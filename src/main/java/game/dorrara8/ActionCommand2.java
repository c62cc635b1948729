/*
 * Action that, when run, sends the bonus of the GameItem given at construction through the shared
 * PacketSender with code 12; the Board argument is not kept.
 */
package game.dorrara8;

public final class ActionCommand2 implements Action {
    private final GameItem info;
    public ActionCommand2(Board board, GameItem info) {
        this.info = info;
    }

    public final void run4() {
        PacketSender.getInstance().sendShortAndByte(12, info.bonus);
    }

    private static int indexOrZero(int i) {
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
