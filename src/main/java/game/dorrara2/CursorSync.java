/*
 * Command that moves the battle view's cursor to the target's grid cell.
 */
package game.dorrara2;

public final class CursorSync implements Command2 {
    private GameScreen2 game;

    public CursorSync(GameScreen2 game) {
        this.game = game;
    }

    public final void execute() {
        // Both divisors evaluate to 16, so integer division turns pixels into cells: idX 40, idY
        // 70 gives cell 2, 4.
        game.battleView.moveCursor(game.target.idX / (0x57 ^ 0x47),
                game.target.idY / (187 - 171));
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other key.
     */
    private static int mapConst(int key) {
        switch (key) {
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
