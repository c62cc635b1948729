/*
 * An Action that, when executed, passes its stored Board to the static Board.refreshMenu.
 */
package dorrara.game;

public final class ResetAction6 implements Action {
    private Board owner;

    public ResetAction6(Board owner) {
        this.owner = owner;
    }

    public final void execute() {
        // refreshMenu takes the board as an argument, so the owner given at construction is the
        // one refreshed.
        Board.refreshMenu(this.owner);
    }

    // Maps 1..5 to itself and anything else to 0
    private static int codeForMode(int value) {
        // For example, 2 returns 2, while 8 returns 0.
        switch (value) {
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
