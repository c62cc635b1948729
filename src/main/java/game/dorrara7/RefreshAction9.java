/*
 * An Action that posts an id command for the displayed player's charId through the display's
 * renderer; the ActionMenu2 argument is not kept.
 */
package game.dorrara7;

public final class RefreshAction9 implements Action {
    public RefreshAction9(ActionMenu2 menu) {
    }

    public final void run3() {
        // The command byte is 191 ^ 189 = 2, and charId is widened to int.
        Game3.display.renderer.postIdCommand((int) Game3.display.player.charId, (byte) (531 - 340 ^ 0xbd));
    }

    /**
     * Returns i for 1 through 5 and 0 otherwise.
     */
    private static int constFor(int i) {
        switch (i) {
            case 1:
                return 191 - 49 ^ 0x8f;
            case 2:
                return 0xe ^ 0xc;
            case 3:
                return 0x256 ^ 0x255;
            case 4:
                return 0x308 ^ 0x30c;
            case 5:
                return 0x3b6 ^ 0x3b3;
            default:
                return 329 - 278 ^ 0x33;
        }
    }
}
