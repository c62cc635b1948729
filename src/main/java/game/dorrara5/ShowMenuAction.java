package game.dorrara5;

public final class ShowMenuAction implements Action {
    private MenuScreen2 menu;

    public ShowMenuAction(MenuScreen2 menu) {
        this.menu = menu;
    }

    public final void run() {
        MenuScreen2.setFilterIndex(this.menu, Game3.hud.selection);
    }
}
