/*
 * Action that closes the board's submenu if one is open. Otherwise it resets the board to its
 * initial world, clearing entries, selection, rows, labels, row data, detail and the shared cache.
 * The board ends on page 1, scrolled to the top and marked not loaded.
 */
package dorrara;

import java.util.Vector;

public final class ResetTask4 implements Action {
    private Board owner;

    public ResetTask4(final Board owner) {
        this.owner = owner;
    }

    @Override
    public final void run5() {
        if (this.owner.inSubMenu) {
            this.owner.closeSubMenu();
            return;
        }
        this.owner.entries.removeAllElements();
        this.owner.selection = null;
        Board.worldIndex = this.owner.initialWorldIndex;
        this.owner.rebuild();
        Game.display.clear();
        this.owner.rows.removeAllElements();
        Board.setLabels(this.owner, (String[]) null);
        Board.setRowData(this.owner, (Vector) null);
        this.owner.detail = null;
        Board.cache = null;
        this.owner.scrollY = 0;
        this.owner.page = 1;
        this.owner.loaded = false;
    }

}
