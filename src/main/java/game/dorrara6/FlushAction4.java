/*
 * An action that, when run, has its menu screen rebuild the cell menu.
 */
package game.dorrara6;

public final class FlushAction4 implements Action {

    private MenuScreen6 owner;

    public FlushAction4(MenuScreen6 handler) {
        this.owner = handler;
    }

    public final void run2() {
        owner.buildCellMenu();
    }
}
