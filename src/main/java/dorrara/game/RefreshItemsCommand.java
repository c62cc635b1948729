/*
 * Pushes the vector captured at construction into Game.listScreen with 0; the Board argument is
 * ignored.
 */
package dorrara.game;

import java.util.Vector;

public final class RefreshItemsCommand implements MenuAction
{
    private final Vector items;
    
    public RefreshItemsCommand(final Board board, final Vector items) {
        this.items = items;
    }
    
    @Override
    public final void perform() {
        Game.listScreen.setItems(this.items, 0);
    }
}
