/*
 * Command whose constructor ignores the state it is given and whose execute only clears the shared
 * Game.dialog field by setting it to null.
 */
package game.dorrara2;

public final class NoopTask implements Command2 {

    public NoopTask(AppState state) {
    }

    public final void execute() {
        Game.dialog = null;
    }

    private static int decodeState(int i) {
        switch (i) {
            case 1:
                return 0x14f ^ 0x14e;
            case 2:
                return 0x171 ^ 0x173;
            case 3:
                return 0x36d ^ 0x36e;
            case 4:
                return 276 - 272;
            case 5:
                return 0x277 ^ 0x272;
            default:
                return 0x203 ^ 0x203;
        }
    }
}
