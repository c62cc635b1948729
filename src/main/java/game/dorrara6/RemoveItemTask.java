/*
 * Action that appends an item to a menu's decorations, clears the menu entry under the cursor, and
 * then scrolls back one place.
 */
package game.dorrara6;

public final class RemoveItemTask implements Action {

    private static int case_(int key) {
        switch (key) {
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
        }
        return 0;
    }

    private MenuScreen6 menu;
    private final Item item;

    public RemoveItemTask(MenuScreen6 form, Item item) {
        this.menu = form;
        this.item = item;
    }

    public final void run2() {
        this.menu.decorations.addElement(this.item);
        // The cursor is read before scrollBy(-1) runs, so the slot cleared is the one under the
        // cursor when the task started.
        MenuScreen6.getEntries(this.menu)[this.menu.cursor] = null;
        this.menu.scrollBy(-1);
    }

}
