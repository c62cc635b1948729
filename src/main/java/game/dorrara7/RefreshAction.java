/*
 * Wraps a redraw of the grid of the ActionMenu2 it was built with as a command that run3 fires.
 */
package game.dorrara7;

public final class RefreshAction implements Command2 {
    
    private ActionMenu2 owner;
    
    public RefreshAction(final ActionMenu2 owner) {
        this.owner = owner;
    }

    public final void run3() {
        this.owner.drawGrid();
    }
}
