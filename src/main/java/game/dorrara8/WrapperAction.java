/*
 * Adapts a GameState3 to the Action interface: run4 calls apply on the state passed to the
 * constructor.
 */
package game.dorrara8;

public final class WrapperAction implements Action {

    private GameState3 state;

    public WrapperAction(GameState3 state) {
        this.state = state;
    }

    public final void run4() {
        this.state.apply();
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise; for example, 4 comes from 211 ^ 215.
     */
    private static int codeFor(int value) {
        switch (value) {
            case 1:
                return 0x157 ^ 0x156;
            case 2:
                return 657 - 655;
            case 3:
                return 617 - 614;
            case 4:
                return 380 - 169 ^ 0xd7;
            case 5:
                return 642 - 455 ^ 0xbe;
            default:
                return 823 - 823;
        }
    }
}
