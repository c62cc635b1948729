package game.dorrara7;

/**
 * Action that clears the game state, then aligns the game's direction with its target's
 * cameraAccY.
 */
public final class ShowMenuAction3 implements Action {
    private GameScreen game;

    public ShowMenuAction3(GameScreen game) {
        this.game = game;
    }

    public final void run3() {
        // State is cleared first; the target's cameraAccY then goes to both game.direction and the
        // renderer, with a byte argument of 0.
        GameState.clearState();
        this.game.direction = this.game.target.cameraAccY;
        this.game.renderer.setDirection(this.game.target.cameraAccY,
                (byte) (201 - 201));
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value; each case constant evaluates to its
     * case number, e.g. 354 - 25 = 329 and 329 ^ 0x14b = 2.
     */
    private static int clampIndex(int value) {
        int result;
        switch (value) {
            case 1:
                result = 0x35a ^ 0x35b;
                break;
            case 2:
                result = 354 - 25 ^ 0x14b;
                break;
            case 3:
                result = 0x2b7 ^ 0x2b4;
                break;
            case 4:
                result = 923 - 919;
                break;
            case 5:
                result = 462 - 457;
                break;
            default:
                result = 647 - 415 ^ 0xe8;
                break;
        }
        return result;
    }

}
