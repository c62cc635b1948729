/*
 * Menu action that resets the whole game through Game.resetGame when performed; the constructor
 * discards its MessageDispatcher argument.
 */
package dorrara.game;

public final class GameResetAction implements MenuAction {

    public GameResetAction(MessageDispatcher format) {
    }

    public final void perform() {
        Game.resetGame();
    }

    /**
     * Returns its argument unchanged for 1 through 5 and 0 for any other index.
     */
    private static int indexKey(int index) {
        switch (index) {
        case 1:
            return 0x206 ^ 0x207;
        case 2:
            return 415 - 344 ^ 0x45;
        case 3:
            return 453 - 282 ^ 0xa8;
        case 4:
            return 580 - 396 ^ 0xbc;
        case 5:
            return 0x181 ^ 0x184;
        default:
            return 509 - 201 ^ 0x134;
        }
    }
}
