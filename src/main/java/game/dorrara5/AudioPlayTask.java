/*
 * An Action whose execute sends one fixed short and one fixed byte through the display's network
 * object; the constructor ignores its Board argument, and the class keeps no state.
 */
package game.dorrara5;

public final class AudioPlayTask implements Action {
    public AudioPlayTask(Board board) {
    }

    public final void execute() {
        Game.display.network.sendShortByteReverse(677 - 367 ^ 0x136, (byte) (451 - 332 ^ 0x76));
    }

    private static int indexToValue(int i) {
        switch (i) {
            case 1:
                return 80 - 44 ^ 0x25;
            case 2:
                return 0x5c ^ 0x5e;
            case 3:
                return 0x5c ^ 0x5f;
            case 4:
                return 0x71 ^ 0x75;
            case 5:
                return 396 - 254 ^ 0x8b;
            default:
                return 0x35b ^ 0x35b;
        }
    }
}
