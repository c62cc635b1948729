/*
 * Action that turns the board cursor posY into a list index and opens the matching item or slot
 * menu next to the cell. Columns 0 to 2 index shop items and then the send queue; later columns
 * index a second list, offset by 3.
 */
package game.dorrara4;

import java.util.Vector;

public final class SelectAction implements Action {
    private Board owner;

    public SelectAction(Board owner) {
        this.owner = owner;
    }

    public final void execute() {
        Object itemObject = null;
        // Row is posY / mapWidth and column is posY % mapWidth; with mapWidth 5 and posY 7 the row
        // is 1, the column 2 and the index 5.
        int selectedIndex = owner.posY / owner.mapWidth * 3 + owner.posY % owner.mapWidth;

        if (owner.posY % owner.mapWidth < 3) {
            // Indexes past the shop items fall through to the send queue, e.g. with 4 shop items
            // index 5 is queue entry 1.
            if (selectedIndex < owner.shopItems.size()) {
                itemObject = owner.shopItems.elementAt(selectedIndex);
                if (itemObject != null) {
                    // The menu is placed at column * cellWidth and at row * screenWidth minus
                    // Board.keyState.
                    Board.showItemMenu(owner,
                        (ShopItem) itemObject,
                        owner.enemies,
                        owner.posY % owner.mapWidth * owner.cellWidth,
                        owner.posY / owner.mapWidth * owner.screenWidth - Board.keyState
                    );
                }
            } else if (selectedIndex < owner.shopItems.size() + WalkingCharacter.sendQueue.size()) {
                ItemRecord record = (ItemRecord) WalkingCharacter.sendQueue.elementAt(selectedIndex - owner.shopItems.size());
                owner.showSlotMenu(
                    record.slot,
                    owner.posY % owner.mapWidth * owner.cellWidth,
                    owner.posY / owner.mapWidth * owner.screenWidth - Board.keyState
                );
            }
        } else {
            itemObject = null;
            // Actor.items2 is used when the current world's saveData value is 22.
            Vector list = Board.saveData[Board.worldIndex] == 22 ? Actor.items2 : owner.entries;

            if (selectedIndex - 3 < list.size()) {
                itemObject = list.elementAt(selectedIndex - 3);
                if (itemObject instanceof ShopItem) {
                    itemObject = list.elementAt(selectedIndex - 3);
                    Board.showItemMenu(owner,
                        (ShopItem) itemObject,
                        owner.enemies,
                        owner.posY % owner.mapWidth * owner.cellWidth,
                        owner.posY / owner.mapWidth * owner.screenWidth - Board.keyState
                    );
                } else {
                    // Any entry that is not a ShopItem is cast to Slot.
                    owner.showSlotMenu(
                        (Slot) list.elementAt(selectedIndex - 3),
                        owner.posY % owner.mapWidth * owner.cellWidth,
                        owner.posY / owner.mapWidth * owner.screenWidth - Board.keyState
                    );
                }
            }
        }
    }
}
