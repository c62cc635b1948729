package game.dorrara6;

import java.util.Vector;

// Draws the counter for the given item, depending on the kind of element at the index.
public final class ItemRemoveTask implements Action {
    private final Vector items;
    private final int index;
    private final Object item;

    public ItemRemoveTask(GameState3 state, Vector items, int index, Object item) {
        this.items = items;
        this.index = index;
        this.item = item;
    }

    public final void run2() {
        if (items.elementAt(index) instanceof Item) {
            Game.display.counts.drawCounter(((Item)item).amount,0,0);
        }else{
            Game.display.counts.drawCounter(((RecordHeader)item).flags,2,0);
        }

    }

}
