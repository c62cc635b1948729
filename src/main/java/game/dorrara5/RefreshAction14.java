/*
 * Action that passes the HUD's currently selected entry to MenuScreen2.setSortIndex for its owner
 * screen.
 */
package game.dorrara5;

public final class RefreshAction14 implements Action {
    private MenuScreen2 owner;

    public RefreshAction14(MenuScreen2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        MenuScreen2.setSortIndex(this.owner, Game.hud.selected);
    }
}
