/*
 * Action that, when run, hands the ScrollMenu it was built with to ScrollMenu.activate.
 */
package game.dorrara8;

public final class ActionHandler implements Action {
    private ScrollMenu game;

    public ActionHandler(ScrollMenu g) {
        this.game = g;
    }

    public final void run4() {
        ScrollMenu.activate(this.game);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value, including 0 and negatives.
     */
    private static int slotIndex(int i) {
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
