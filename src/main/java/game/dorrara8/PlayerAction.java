/*
 * Running it sends a short of 0 and the byte 1 through the display's connection. The Board given
 * to the constructor is not stored.
 */
package game.dorrara8;

public final class PlayerAction implements Action {

    public PlayerAction(Board board) {
    }

    // Hàm thực thi tác vụ
    @Override
    public void run() {
        GameCanvas.display.connection.sendShortAndByte(0, (byte) 1);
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
