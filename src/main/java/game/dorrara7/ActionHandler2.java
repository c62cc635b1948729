/*
 * Forwards a command to the listener of whichever grid item is selected, so the selected element
 * decides what the action does.
 */
package game.dorrara7;

public final class ActionHandler2 implements Command2 {
    private ItemGrid grid;

    public ActionHandler2(ItemGrid ItemGrid) {
        this.grid = ItemGrid;
    }

    private static int ordinal(int i) {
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

    /**
     * selectedIndex is read at call time; an index outside items makes elementAt throw.
     */
    public final void run3() {
        ((Element) this.grid.items.elementAt(this.grid.selectedIndex)).listener.run3();
    }
}
