/*
 * An action whose run4 calls GameCanvas.exit.
 */
package game.dorrara8;

public final class ExitAction2 implements Action {

    /**
     * The sender argument is not stored, and the instance keeps no state.
     */
    public ExitAction2(PacketHandler sender) {
    }

    @Override
    public final void run4() {
        GameCanvas.exit();
    }

    private static int _flag(int flag) {
        switch (flag) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
            default:
                break;
        }
        return 0x0;
    }

}
