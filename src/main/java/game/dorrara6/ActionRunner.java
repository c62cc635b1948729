/*
 * An Action whose run2 first makes the owning session parse its inputs, then calls onEnter on the
 * display held by Game3.
 */
package game.dorrara6;

public final class ActionRunner implements Action {
    private Session2 owner;

    public ActionRunner(Session2 owner) {
        this.owner = owner;
    }

    public final void run2() {
        owner.parseInputs();
        Game3.display.onEnter();
    }

    /**
     * Returns the index unchanged for 1 through 5 and 0 for any other value.
     */
    private static int switchOffset(int index) {
        switch (index) {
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
