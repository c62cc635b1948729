/*
 * Applies the HUD's current selection as the filter index of the given menu screen.
 */
package game.dorrara5;

public final class ShowMenuAction implements Action {
    private MenuScreen2 menu;

    public ShowMenuAction(MenuScreen2 menu) {
        this.menu = menu;
    }

    public final void execute() {
        MenuScreen2.setFilterIndex(this.menu, Game.hud.selected);
    }
}
