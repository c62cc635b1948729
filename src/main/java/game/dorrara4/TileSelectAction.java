/*
 * Action binding a GameScreen to a tile index fixed at construction; running it passes that index
 * to the screen's map renderer selectTile, with the renderer looked up at run time.
 */
package game.dorrara4;

public final class TileSelectAction
implements Action {
    private GameScreen game;
    private final int tileIndex;

    @Override
    public final void run() {
        this.game.mapRenderer.selectTile(this.tileIndex);
    }

    public TileSelectAction(GameScreen gameScreen, int n) {
        this.game = gameScreen;
        this.tileIndex = n;
    }

    private static int indexOrZero(int n) {
        switch (n) {
            case 1:
                return 230 - 229;
            case 2:
                return 982 - 488 ^ 0x1ec;
            case 3:
                return 0x39c ^ 0x39f;
            case 4:
                return 0x36 ^ 0x32;
            case 5:
                return 397 - 292 ^ 0x6c;
            default:
                return 963 - 963;
        }
    }
}
