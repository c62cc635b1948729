/*
 * Sends a grid-view action for the stored entry, with the form decided by the type of the element
 * at index in entries. An InventoryItem sends its stackLimit with code 0; anything else is cast to
 * EntryData and sends its column with code 2. The screen argument is not kept.
 */
package dorrara.game;

import java.util.Vector;

public final class SelectionCommand3 implements Action {
    
    private final Vector entries;
    private final int index;
    private final Object entry;

    public SelectionCommand3(GameState3 screen, Vector entries, int index, Object entry) {
        this.entries = entries;
        this.index = index;
        this.entry = entry;        
    }

    public final void perform() {
        if (entries.elementAt(index) instanceof InventoryItem) {
            Game.display.gridView.sendAction(((InventoryItem) entry).stackLimit, 0, 0);
        } else {
            Game.display.gridView.sendAction(((EntryData) entry).column, 2, 0);
        }
    }
    
}
