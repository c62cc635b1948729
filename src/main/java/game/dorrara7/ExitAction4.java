package game.dorrara7;

/**
 * Action that applies a tile effect from the player's cameraAccY, clears the player's cooldown
 * flag and then clears GameState.pending; the ConnectAction argument is not kept.
 */
public final class ExitAction4 implements Action {

    public ExitAction4(ConnectAction parent) {
    }

    public final void run3() {
        GameState.display.renderer.applyTileEffect(
                (int) GameState.display.player.cameraAccY);
        // The expression is (0x171 ^ 0x171) != 0, which is false, so the flag is always cleared.
        GameState.display.player.cooldown = (0x171 ^ 0x171) != 0;
        GameState.pending = null;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value; each case constant evaluates to its
     * case number, e.g. 634 - 476 = 158 and 158 ^ 0x9b = 5.
     */
    private static int clampIndex(int value) {
        int result;
        switch (value) {
            case 1:
                result = 0x96 ^ 0x97;
                break;
            case 2:
                result = 474 - 130 ^ 0x15a;
                break;
            case 3:
                result = 0xf9 ^ 0xfa;
                break;
            case 4:
                result = 308 - 304;
                break;
            case 5:
                result = 634 - 476 ^ 0x9b;
                break;
            default:
                result = 971 - 971;
                break;
        }
        return result;
    }

}
