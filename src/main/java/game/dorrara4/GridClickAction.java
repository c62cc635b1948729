/*
 * Maps a grid click on owner to an item and either shows a shop item or places one at the clicked
 * cell. Columns 0 to 2 read from Actor.items and then WalkingCharacter.sendQueue, and later
 * columns read from Actor.items2 or owner.extraItems. The cell's pixel position, minus
 * GameState.scrollY, goes to the call.
 */
package game.dorrara4;

import java.util.Vector;

public final class GridClickAction implements Action {
    private GameState owner;
    public GridClickAction(GameState owner) {
        this.owner = owner;
    }
    public final void perform() {
        // Each row counts 3 slots. With 6 columns, index 8 is row 1, column 2, giving slot 5.
        // Index 10 is row 1, column 4, giving slot 7.
        int slot = owner.index / owner.columns * (0x12 ^ 0x11) + owner.index % owner.columns;
        // Columns below 3 index Actor.items first, and slots past its end continue into
        // WalkingCharacter.sendQueue.
        if (owner.index % owner.columns < (0x31a ^ 0x319)) {
            if (slot < Actor.items.size()) {
                ShopItem si = (ShopItem) Actor.items.elementAt(slot);
                if (si != null) {
                    GameState.showItem(owner, si, owner.tiles, owner.index % owner.columns * owner.cellWidth, owner.index / owner.columns
                            * owner.cellHeight - GameState.scrollY);
                }
                return;
            } else if (slot < Actor.items.size() + WalkingCharacter.sendQueue.size()) {
                ItemRecord qi = (ItemRecord) WalkingCharacter.sendQueue.elementAt(slot - Actor.items.size());
                owner.placeItem(qi.typeId, owner.index % owner.columns * owner.cellWidth, owner.index / owner.columns * owner.cellHeight
                        - GameState.scrollY);
                return;
            }
        } else {
            Vector source;
            // A tab whose activeItems value is 22 reads Actor.items2; any other reads
            // owner.extraItems.
            if (GameState.activeItems[GameState.tab] == (0x3a7 ^ 0x3b1)) {
                source = Actor.items2;
            } else {
                source = owner.extraItems;
            }
            // Subtracting 3 makes column 3 of row 0 map to element 0. For slot 7 above, element 4
            // is read. Elements that are not ShopItem are treated as Slot and placed.
            if (slot - (247 - 244) < source.size()) {
                if (source.elementAt(slot - (658 - 655)) instanceof ShopItem) {
                    ShopItem si = (ShopItem) source.elementAt(slot - (786 - 331 ^ 0x1c4));
                    GameState.showItem(owner, si, owner.tiles, owner.index % owner.columns * owner.cellWidth, owner.index / owner.columns
                            * owner.cellHeight - GameState.scrollY);
                    return;
                } else {
                    Slot shortcut = (Slot) source.elementAt(slot - (924 - 921));
                    owner.placeItem(shortcut, owner.index % owner.columns * owner.cellWidth, owner.index / owner.columns * owner.cellHeight
                            - GameState.scrollY);
                }
            }
            return;
        }
    }
    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
    private static int codeOf(int p0) {
        switch (p0) {
            default :
                return 587 - 397 ^ 0xbe;
            case 1 :
                return 225 - 224;
            case 2 :
                return 0x270 ^ 0x272;
            case 3 :
                return 0x78 ^ 0x7b;
            case 4 :
                return 0x69 ^ 0x6d;
            case 5 :
                return 0x2d1 ^ 0x2d4;
        }
    }
}
