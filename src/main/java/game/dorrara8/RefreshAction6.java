/*
 * When run, sends the player's character id as a short, followed by the byte 2, over the display's
 * connection. The award board passed to the constructor is not kept.
 */
package game.dorrara8;

public final class RefreshAction6 implements Action {

    public RefreshAction6(Board awardScreen) {
    }

    public final void run4() {
        GameCanvas.display.connection.sendShortAndByte((int) GameCanvas.display.player.charId, (byte) 2);
    }

    private static int selectConst(int n) {
        switch (n) {
            case 0x00000001:
                return 1;
            case 0x00000002:
                return 12 - 10;
            case 0x00000003:
                return 0x256 ^ 0x255;
            case 0x00000004:
                return 0x308 ^ 0x30c;
            case 0x00000005:
                return 0x3b6 ^ 0x3b3;
        }
        return 329 - 278 ^ 0x33;
    }
}
