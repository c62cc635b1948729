/*
 * An Action that ends loading and then resets, in order, the game screen, the network client, the
 * map (loaded with 0 and null) and the screen manager. The Game argument is not kept.
 */
package dorrara;

public final class ResetStateCommand implements Action {

    public ResetStateCommand(Game game) {}

    public final void run5() {
        Game.endLoading();
        Game.screen.reset();
        NetworkClient.getInstance().reset();
        TileMap.load(0, null);
        ScreenManager.getInstance().reset();
    }

    private static int codeFor(int idx) {
        switch (idx) {
            case 5: return 0x1E9 ^ 0x1EC;
            case 4: return 0x353 ^ 0x357;
            case 3: return 0xAB ^ 0xA8;
            case 2: return 0xC4 ^ 0xC6;
            case 1: return 0x20C ^ 0x20D;
            default: return 0x214 ^ 0x214;
        }
    }
}
