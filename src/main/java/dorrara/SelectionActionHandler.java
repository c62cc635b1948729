/*
 * Closes the owning ScrollList and forwards the action: run5 clears the list's active flag and,
 * when the selected index is not -1, runs the selected widget's listener.
 */
package dorrara;

public final class SelectionActionHandler implements Action {
    private ScrollList owner;

    public SelectionActionHandler(ScrollList owner) {
        this.owner = owner;
    }

    public final void run5() {
        this.owner.active = (887 - 887) != 0;
        if (this.owner.selected != (274 - 280 ^ 5)) {
            ((Widget) this.owner.items.elementAt(this.owner.selected)).listener.run5();
        }
    }

        /**
         * Maps codes 1 to 5 onto themselves; any other code gives 0.
         */
        private static int mapCodeToSlot(int code) {
            switch (code) {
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
                    return 0x15D ^ 0x15D;
            }
        }
}
