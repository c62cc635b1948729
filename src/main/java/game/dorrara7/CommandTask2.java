/*
 * Action whose run3 puts the display's game canvas into state (0, 1); the constructor does not
 * keep the board it is given.
 */
package game.dorrara7;

public final class CommandTask2 implements Action {

    public CommandTask2(final Board board) {
    }

    public final void run3() {
        final GameCanvas g = GameState.display.gameCanvas;
        g.setState(0x0, (byte) 0x1);
    }

    /**
     * Returns i itself for 1 through 5 and 0 for any other value, including negatives and values
     * above 5.
     */
    private static int indexOrZero(int i) {
        switch (i) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
            default:
                return 0x0;
        }
    }
}
