/*
 * Runs the listener of whichever MenuItem the grid currently selects. It reads holder.items at
 * holder.selectedIndex when perform is called, so later changes to the selection are picked up.
 */
package game.dorrara4;

public final class SelectedItemAction implements Action {
    /**
     * selectedIndex must lie within items and point at a MenuItem, or perform throws.
     */
    private ItemGridView holder;

    public SelectedItemAction(ItemGridView holder) {
        this.holder = holder;
    }

    /**
     * execute when selecting some item
     */
    public final void perform() {
        ((MenuItem) holder.items.elementAt(holder.selectedIndex)).
                listener.perform();
    }
    

    
    private static int caseCode(int x) {
        switch(x) {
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


    
}
