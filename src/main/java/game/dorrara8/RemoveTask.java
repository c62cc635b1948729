/*
 * Action that removes the selected row of the builder's list panel, then keeps the selection
 * inside the list and refreshes scroll and selection.
 */
package game.dorrara8;

public final class RemoveTask implements Action {
    private OptionMenuBuilder builder;

    public RemoveTask(OptionMenuBuilder am) {
        this.builder = am;
    }

    public final void run4() {
        (ListPanel.getItems(builder.source)).removeElementAt(ListPanel.getSelectedIndex(builder.source));
        // After removal the index may point past the end. For example, removing the last of 3 rows
        // leaves index 2 with size 2, so it is moved to 1. An emptied list gets index -1.
        int index = ListPanel.getSelectedIndex(builder.source);
        if (index >= (ListPanel.getItems(builder.source)).size()) {
            ListPanel.setSelectedIndex(builder.source, ListPanel.getItems(builder.source).size() - 1);
        }
        // Scroll and selection are refreshed only after the index has been clamped.
        builder.source.updateScroll();
        ListPanel.reloadSelection(builder.source);
    }

    private static int caseIndex(int i) {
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
