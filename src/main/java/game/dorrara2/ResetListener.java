/*
 * Wraps a PagedListView as a Command2. execute reruns the view's onEnter, empties the items Vector
 * and passes null to clearTitle and clearView, all through static accessors on PagedListView.
 */
package game.dorrara2;

// ---------------------------------------------------------------------------
// ResetListener - resets a PagedListView
// ---------------------------------------------------------------------------
public final class ResetListener implements Command2 {

    /**
     * Set once by the constructor and read on every execute.
     */
    private PagedListView owner;

    public ResetListener(PagedListView owner) {
        this.owner = owner;
    }

    // Re-enters the owner's view and clears its items, title and screen.
    public final void execute() {
        // onEnter runs before the items are removed, so it still sees the old list.
        PagedListView.getView(this.owner).onEnter();
        this.owner.items.removeAllElements();
        PagedListView.clearTitle(this.owner, (String) null);
        PagedListView.clearView(this.owner, (BaseScreen) null);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int codeForIndex(int i) {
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
