package game.dorrara5;

import java.util.Vector;

/**
 * Code 0: the commands of a cell of the bag that Board2.listBag builds with the cell, a kind of
 * potion's or a stored entry's, shown as the menu when the cell is chosen.
 */
public final class CellMenuAction implements Action {
    private final Vector menu;

    /**
     * Keeps the caller's vector itself rather than a copy, so later changes to it reach the HUD on
     * execute.
     */
    public CellMenuAction(Board2 board, Vector menu) {
        this.menu = menu;
    }

    public final void execute() {
        Game.hud.setItems(this.menu, 2);
    }
}
