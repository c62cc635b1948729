/*
 * Each time it is performed, calls refresh on the ScrollMenu given at construction.
 */
package dorrara.game;

public final class ReloadMenuCommand implements Action {
    
    private ScrollMenu menu;

    public ReloadMenuCommand(ScrollMenu menu) {
        this.menu = menu;
    }

    public final void perform() {
        menu.refresh();
    }
    
}
