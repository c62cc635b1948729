/*
 * Command that hands the player's accY, cast to int, to the renderer's applyTarget, then clears
 * the player's battle flag and GameState.loaded. The constructor argument is not kept.
 */
package game.dorrara7;

public final class SessionReset implements Command2 {

    public SessionReset(ShowMenuAction4 showMenuAction4) { }

    public final void cmd2() {
        GameState.display.renderer.applyTarget((int) GameState.display.player.accY);
        GameState.display.player.isBattle = false;
        GameState.loaded = null;
    }

    private static int pickResetConstant(int code) {
        switch (code) {
            case 1:
                return 0x01;
            case 2:
                return 0x02;
            case 3:
                return 0x03;
            case 4:
                return 0x04;
            case 5:
                return 0x05;
            default:
                return 0;
        }
    }
}
