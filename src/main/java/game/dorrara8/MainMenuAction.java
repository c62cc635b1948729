/*
 * An Action whose constructor ignores the menu it is given and whose run4 does nothing, so running
 * it has no effect.
 */
package game.dorrara8;

public final class MainMenuAction implements Action {

    public MainMenuAction(MenuScreen menu) {
    }

    public final void run4() {
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int decodeOffset(int seed) {
        switch (seed) {
            case 1:
                return 1;
            case 2:
                return 890 - 888;
            case 3:
                return 0x27f ^ 0x27c;
            case 4:
                return 0x159 ^ 0x15d;
            case 5:
                return 0x121 ^ 0x124;
            default:
                return 496 - 496;
        }
    }
}
