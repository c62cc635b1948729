package game.dorrara2;

/**
 * Activates the currently selected item in a paged list view.
 */
public final class SelectCommand3 implements Command2 {
    public SelectCommand3(PagedListView view) {
        this.view = view;
    }

    /**
     * Reads the cursor at call time, so it must lie in 0..items.size()-1 or elementAt throws, and
     * the item must be an Element or the cast fails.
     */
    @Override
    public final void execute() {
        ((Element) this.view.items.elementAt(view.cursor)).action.execute();
    }

    private PagedListView view;

    private static int pickConstant(int value) {
        switch (value) {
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
