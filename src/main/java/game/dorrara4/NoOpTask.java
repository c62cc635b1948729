/*
 * An Action whose run does nothing; the InventoryScreen argument is not kept, so running it has no
 * effect.
 */
package game.dorrara4;

public final class NoOpTask implements Action {
    public NoOpTask(InventoryScreen chd) {
    }

    @Override // game.dorrara.Action
    public final void run() {
    }

    private static int indexFor(int i) {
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
