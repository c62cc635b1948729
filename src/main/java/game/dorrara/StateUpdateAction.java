/*
 * Applies a pending menu selection held in menuId, recomputing the item count, scroll limit and
 * offset, or closes the display when none is pending.
 */
package game.dorrara;

public final class StateUpdateAction implements Action {

    private MenuScreen2 menu;

    public StateUpdateAction(final MenuScreen2 menu) {
        super();
        this.menu = menu;
    }

    @Override
    public final void perform() {
        // -1 marks no pending selection; it is restored after use, so a second perform closes the
        // display.
        if (this.menu.menuId != -1) {
            this.menu.selectedIndex = this.menu.menuId;
            this.menu.menuId = -1;
            this.menu.itemCount = MenuScreen2.getItems(this.menu).length;
            this.menu.maxScroll = this.menu.itemCount * this.menu.itemHeight
                    - this.menu.scrollableHeight;
            // 26 / 13 is 2, so half the visible height is taken from the selected row's top; index
            // 4, row height 20 and height 120 give 80 - 60 = 20.
            this.menu.bounceOffset = this.menu.selectedIndex
                    * this.menu.itemHeight
                    - this.menu.scrollableHeight / (26 / 13);
        } else {
            Game.display.close();
        }
    }

    private static int indexValue(final int i) {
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
