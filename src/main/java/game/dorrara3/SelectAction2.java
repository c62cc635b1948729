/*
 * Binds a mode index to a GameScreen3, so that running the action later calls enterMode with that
 * index.
 */
package game.dorrara3;

public final class SelectAction2 implements Action {
    private GameScreen3 listener;
    /**
     * Fixed at construction, so every run passes the same value.
     */
    private final int index;

    public SelectAction2(GameScreen3 listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    public final void run() {
        listener.enterMode(index);
    }

    /**
     * Returns 1 to 5 unchanged, and 0 otherwise.
     */
    private static int lookupIndex(int p0) {
        switch(p0) {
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
