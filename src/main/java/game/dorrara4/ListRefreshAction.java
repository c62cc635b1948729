/*
 * Action that hands its stored Vector to Game.world.removeItem when executed.
 */
package game.dorrara4;

import java.util.Vector;

public final class ListRefreshAction implements Action {

    private final Vector items;

    public ListRefreshAction(Board board, Vector items) {
        this.items = items;
    }

    public final void execute() {
        // The second argument evaluates to 0, since 533 - 229 is 304, which is 0x130.
        Game.world.removeItem(items, 533 - 229 ^ 0x130);
    }
}
