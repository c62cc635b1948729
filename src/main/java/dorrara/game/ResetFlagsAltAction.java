/*
 * Clears the menu's dirty flag and puts its cursor back on the first entry.
 */
package dorrara.game;

public final class ResetFlagsAltAction implements MenuAction {

    private PageMenu menu;

    public ResetFlagsAltAction(PageMenu m) {
        this.menu = m;
    }

    public final void perform() {
        this.menu.dirty = false;
        this.menu.cursor = (byte) 0;
        // Called after the reset so that the redraw sees the cleared state.
        Game.refreshScreen();
    }
}
