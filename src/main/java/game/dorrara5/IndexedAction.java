/*
 * Bound at construction to a GameWorld and a fixed index; execute sends that index as a single
 * byte value through the world's network sender.
 */
package game.dorrara5;

public final class IndexedAction implements Action {
    private GameWorld owner;
    /**
     * Fixed when constructed, so each distinct value sent needs its own instance.
     */
    private final int index;

    public IndexedAction(GameWorld gr, int i) {
        this.owner = gr;
        this.index = i;
    }


    public final void execute() {
        this.owner.network.sendByteValue(this.index);
    }

    // Returns 1..5 unchanged, anything else as 0.
    private static int indexOrZero(int i) {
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
