/*
 * Shows a detail popup for the board cell under the cursor. Columns below 3 index into cached
 * entries followed by queued events, and later columns index into the current tab's list, offset
 * by 3. The popup is placed at column times cellWidth and row times cellHeight, minus the scroll
 * offset.
 */
package game.dorrara3;

import java.util.Vector;

public final class LayoutStep implements Action
{
    private Board2 owner;
    
    public LayoutStep(final Board2 owner) {
        this.owner = owner;
    }
    
    // The first three columns list cached entries and events; the rest list the current tab's items.
    @Override
    public final void step() {
        // The slot is row * 3 + column; for example, with 5 columns, cursor 7 is row 1, column 2,
        // giving slot 5.
        final int slot = this.owner.cursor / this.owner.columns * 3 + this.owner.cursor % this.owner.columns;
        final Object placeholder = null;
        ItemEntry entry = null;
        if (this.owner.cursor % this.owner.columns < 3) {
            // Events are numbered after the cache, so the event index is slot minus the cache
            // size.
            if (slot < Actor.itemCache.size()) {
                if ((entry = (ItemEntry)Actor.itemCache.elementAt(slot)) != null) {
                    Board2.showEntryDetail(this.owner, entry, this.owner.detailView, this.owner.cursor % this.owner.columns * this.owner.cellWidth, this.owner.cursor / this.owner.columns * this.owner.cellHeight - Board2.scrollOffset);
                    return;
                }
            }
            else if (slot < Actor.itemCache.size() + Sprite.eventQueue.size()) {
                final ItemRecord itemRecord = (ItemRecord)Sprite.eventQueue.elementAt(slot - Actor.itemCache.size());
                this.owner.showItemDetail(itemRecord.itemId, this.owner.cursor % this.owner.columns * this.owner.cellWidth, this.owner.cursor / this.owner.columns * this.owner.cellHeight - Board2.scrollOffset);
                return;
            }
        }
        else {
            final Object placeholder2 = null;
            Vector list;
            // Tab type 22 reads Actor.queueD; other tabs read the owner's entries.
            if (Board2.tabTypes[Board2.tabIndex] == 22) {
                list = Actor.queueD;
            }
            else {
                list = this.owner.entries;
            }
            // Slot minus 3 is the list index; with 5 columns, cursor 8 gives slot 6 and index 3.
            if (slot - 3 < list.size()) {
                // ItemEntry elements use the entry popup; any other element is cast to DropInfo.
                if (list.elementAt(slot - 3) instanceof ItemEntry) {
                    entry = (ItemEntry)list.elementAt(slot - 3);
                    Board2.showEntryDetail(this.owner, entry, this.owner.detailView, this.owner.cursor % this.owner.columns * this.owner.cellWidth, this.owner.cursor / this.owner.columns * this.owner.cellHeight - Board2.scrollOffset);
                    return;
                }
                this.owner.showDropDetail((DropInfo)list.elementAt(slot - 3), this.owner.cursor % this.owner.columns * this.owner.cellWidth, this.owner.cursor / this.owner.columns * this.owner.cellHeight - Board2.scrollOffset);
            }
        }
    }
    
    private static int caseIndex(final int value) {
        switch (value) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
