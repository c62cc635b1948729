package game.dorrara6;

/**
 * Action that deactivates the menu and runs the selected item's callback, if any.
 */
public final class MenuTickHandler implements Action {
    private ScrollList2 menu;

    public MenuTickHandler(ScrollList2 menu) {
        this.menu = menu;
    }

    public final void run2() {
        this.menu.active = false;
        if (this.menu.selectedIndex != -1) {
            ((BaseItem) this.menu.items.elementAt(this.menu.selectedIndex)).callback.run2();
        }
    }
}
