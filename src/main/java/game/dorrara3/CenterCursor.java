/*
 * Turns the selected unit's pixel position into 16-pixel tile coordinates and forwards them to the
 * battle listener as a tap on that tile.
 */
package game.dorrara3;

public final class CenterCursor implements Action {

    private GameScreen game;

    public CenterCursor(GameScreen screen) {
        this.game = screen;
    }

    public final void perform() {
        // Integer division truncates, so idX 37 gives tile column 2.
        int xTile = this.game.selectedUnit.idX / 16;
        int yTile = this.game.selectedUnit.idY / 16;
        this.game.battleListener.onTapAt(xTile, yTile);
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int cursorShift(int type) {
            switch (type) {
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                case 4:
                    return 4;
                case 5:
                    return 5;
                default:
                    return 0;
            }
    }
}
