/*
 * A Command2 whose run3 clears the shared GameState.loaded reference; the constructor ignores its
 * world argument.
 */
package game.dorrara7;

public final class ClearAction3 implements Command2 {
    public ClearAction3(GameWorld world) {}

    public final void run3() {
        GameState.loaded = null;
    }

    /**
     * Returns i for 1 through 5 (case 1: 406 ^ 407 = 1) and 0 otherwise.
     */
    private static int mapIndex(int i) {
        switch (i) {
            case 1:
                return 535 - 129 ^ 0x197;
            case 2:
                return 0x256 ^ 0x254;
            case 3:
                return 859 - 455 ^ 0x197;
            case 4:
                return 571 - 567;
            case 5:
                return 0xfc ^ 0xf9;
            default:
                return 0x373 ^ 0x373;
        }
    }
}
