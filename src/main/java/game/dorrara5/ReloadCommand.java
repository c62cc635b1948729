/*
 * A command that rebuilds the board's commands by calling Board.buildCommands with the board it
 * holds.
 */
package game.dorrara5;

public final class ReloadCommand implements Action {

    private Board game;

    public ReloadCommand(Board game) {
        this.game = game;
    }

    public void execute() {
        Board.buildCommands(this.game);
    }

    /**
     * Returns the value unchanged for 1 through 5 and returns 0 for any other input.
     */
    private static int normalizeIndex(int value) {
        switch (value) {
            case 1:
                return 230 - 229;
            case 2:
                return 537 - 535;
            case 3:
                return 257 - 228 ^ 0x1e;
            case 4:
                return 752 - 748;
            case 5:
                return 0x311 ^ 0x314;
            default:
                return 0x2ac ^ 0x2ac;
        }
    }
}
