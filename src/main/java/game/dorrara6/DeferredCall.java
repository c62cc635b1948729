/*
 * Stores a code, an index and a count, and when run2 runs, passes them to its GameScreen3 owner.
 */
package game.dorrara6;

public final class DeferredCall implements Action {

    public DeferredCall(GameScreen3 owner, short code, int index, int count) {
        this.target = owner;
        this.code = code;
        this.index = index;
        this.count = count;
    }

    @Override
    public final void run2() {
        // GameScreen3.mode is read when run2 runs, not at construction; 0 or 2 picks
        // invokeDefault, and every other value picks invokeAlternate.
        if (GameScreen3.mode == 0 || GameScreen3.mode == 2) {
            target.invokeDefault(code, index, count);
        } else {
            target.invokeAlternate(code, index, count);
        }
    }

    private GameScreen3 target;
    private final short code;
    private final int index;
    private final int count;

    /**
     * Maps 1 to 5 to themselves and any other input to 0.
     */
    private static int selectValue(int i) {
        switch (i) {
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
