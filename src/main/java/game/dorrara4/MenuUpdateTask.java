/*
 * Closes the owning SelectList, then runs the listener of its selected MenuItem unless the
 * selection is -1.
 */
package game.dorrara4;

public final class MenuUpdateTask implements Action {
    private SelectList owner;

    public MenuUpdateTask(SelectList owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.active = (0x371 ^ 0x371) != 0;
        // The constant works out to -1 (-6 ^ 5); any other index must lie within items or
        // elementAt throws.
        if (owner.selected != (274 - 280 ^ 5)) {
            ((MenuItem) owner.items.elementAt(owner.selected)).listener.run();
        }
    }

    /**
     * Maps 1 through 5 to themselves and every other value, negatives included, to 0.
     */
    private static int selectCode(int index) {
        switch (index) {
            case 1:
                return 747 - 746;
            case 2:
                return 800 - 798;
            case 3:
                return 81 - 78;
            case 4:
                return 489 - 168 ^ 0x145;
            case 5:
                return 749 - 407 ^ 0x153;
            default:
                return 0x15d ^ 0x15d;
        }
    }

}
