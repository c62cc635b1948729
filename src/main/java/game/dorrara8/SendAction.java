/*
 * Sends a request through the display's connection, carrying the local player's id and a fixed
 * one-byte code.
 */
package game.dorrara8;

public final class SendAction implements Action {
    public SendAction(Board board) {
    }

    public final void run4() {
        // The id and connection are read from GameCanvas.display at run time, so the player
        // current at that moment is the one sent.
        GameCanvas.display.connection
                .sendRequest((int) GameCanvas.display.player.localPlayerId,
                        (byte) (416 - 414));
    }

    private static int lookupValue(int key) {
        switch (key) {
            case 1:
                return 455 - 323 ^ 0x85;
            case 2:
                return 605 - 216 ^ 0x187;
            case 3:
                return 0xe9 ^ 0xea;
            case 4:
                return 857 - 469 ^ 0x180;
            case 5:
                return 697 - 289 ^ 0x19d;
            default:
                return 742 - 394 ^ 0x15c;
        }
    }
}
