/*
 * Action that keeps the ListPanel it was built with and calls that panel's sendMessage each time
 * it runs.
 */
package game.dorrara8;

public final class RedrawAction implements Action {
    private ListPanel owner;

    public RedrawAction(ListPanel getter) {
        owner = getter;
    }

    @Override
    public final void run() {
        owner.sendMessage();
    }

    /**
     * Keys 1 to 5 map to themselves (692 - 416 - 275 = 1 for key 1), and any other key gives 0.
     */
    private static int selectOffset(int key) {
        switch (key) {
            case 1:
                return 692 - 416 - 275;
            case 2:
                return 547 - 544 - 1;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
        }
        return 765 - 765;
    }
}
