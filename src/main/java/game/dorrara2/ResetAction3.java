/*
 * A command that resets the owning board screen and then runs that screen's overlay command, in
 * that order.
 */
package game.dorrara2;

public final class ResetAction3
implements Command2 {
    private BoardScreen owner;

    public ResetAction3(BoardScreen boardScreen) {
        this.owner = boardScreen;
    }

    @Override
    public final void execute() {
        owner.reset();
        owner.overlay.execute();
    }

    /**
     * Returns n for 1 through 5 and 0 otherwise; the order of the cases has no effect.
     */
    private static int constantFor(int n) {
        switch (n) {
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            case 1: {
                return 1;
            }
        }
        return 0;
    }
}
