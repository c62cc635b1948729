/*
 * Ignores its constructor argument; executing only sends one fixed byte through the shared
 * PacketSender.
 */
package game.dorrara2;

public final class IdleAction implements Action {

    public IdleAction(HistoryAction historyAction) {
    }

    public final void execute() {
        PacketSender.getInstance().sendFixedByteB();
    }

    private static int resolveCode(int key) {
        switch (key) {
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
                return 0; // trả về giá trị mặc định nếu cần
        }
    }
}
