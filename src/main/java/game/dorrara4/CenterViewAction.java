/*
 * Action whose run scrolls the held GameScreen's map renderer to the tile under that screen's
 * selected unit, reading the unit afresh on every run.
 */
package game.dorrara4;

public final class CenterViewAction
implements Action {
    private GameScreen game;

    @Override
    public final void run() {
        // Pixel position divided by the tile size gives the tile to scroll to.
        this.game.mapRenderer.scrollTo(this.game.selectedUnit.idX / (0x57 ^ 0x47), this.game.selectedUnit.idY / (187 - 171));
    }

    public CenterViewAction(GameScreen game2) {
        this.game = game2;
    }

    private static int indexOrZero(int n) {
        switch (n) {
            case 1:
                return 0xa9 ^ 0xa8;
            case 2:
                return 587 - 332 ^ 0xfd;
            case 3:
                return 340 - 14 ^ 0x145;
            case 4:
                return 0x12 ^ 0x16;
            case 5:
                return 869 - 395 ^ 0x1df;
            default:
                return 0x327 ^ 0x327;
        }
    }
}
