/*
 * Adds an item to a menu grid of 18-pixel cells: index 7 with 3 columns gives x 18, y 36.
 */
package game.dorrara7;

public final class TileDrawTask2 implements Action {
    private ActionMenu2 layer;

    private final ItemInfo5 cell;

    private final int index;


    public TileDrawTask2(ActionMenu2 menu, ItemInfo5 item, int index) {
        this.layer   = menu;
        this.cell  = item;
        this.index = index;
    }

    public final void run3() {
        ActionMenu2.addItem(layer, cell, layer.showDetails, index % layer.columns * 18,
                index / layer.columns * 18);
    }
}
