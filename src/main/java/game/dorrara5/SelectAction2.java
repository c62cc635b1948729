/*
 * Action that passes the selectedIndex of its HistoryAction's screen to sendW on MessageSender's
 * shared instance.
 */
package game.dorrara5;

public final class SelectAction2 implements Action {
    private HistoryAction owner;

    public SelectAction2(HistoryAction item) {
        this.owner = item;
    }

    public final void execute() {
        // The index is read when execute runs, not at construction, so later selection changes are
        // reflected.
        MessageSender.getInstance().sendW(this.owner.screen.selectedIndex);
    }

    // Returns the given index for 1..5, otherwise 0.
    private static int valueFor(int index) {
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
