/*
 * Action that runs the callback of the entry currently selected in an ItemGridScreen. The
 * selection is read each time run2 is called, not when the action is built.
 */
package game.dorrara6;

public final class SelectItemAction3 implements Action {
    private ItemGridScreen source;

    public SelectItemAction3(ItemGridScreen screen) {
        source = screen;
    }

    /**
     * selected must be a valid index into items, and that element must be a BaseItem; otherwise
     * elementAt or the cast throws.
     */
    public final void run2() {
        ((BaseItem) source.items.elementAt(source.selected)).callback.run2();
    }

    private static int codeFor(int i) {
        switch (i) {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }

}
