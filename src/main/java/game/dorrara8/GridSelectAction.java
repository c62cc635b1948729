/*
 * Turns the board's cursor cell into a placement. The cursor index is split into a row and a
 * column using columnCount. The first three columns read one combined list, SpriteActor.items
 * followed by MapWalker.pending. Columns from the fourth on read either SpriteActor.listD or the
 * board's extraList. The chosen element goes to Board.placeItem, placeEntry or placeSlot with the
 * cell's screen position: column times cellWidth across, and row times cellHeight minus
 * Board.scrollOffset down.
 */
package game.dorrara8;

import java.util.Vector;

public final class GridSelectAction implements Action
{
    private Board owner;

    public GridSelectAction(Board owner)
    {
        this.owner = owner;
    }

    /**
     * Each grid row holds three list positions, so index is row*3 + column. With columnCount 5 and
     * cursorIndex 12 that is row 2, column 2, index 8; if items holds 5 elements, the cell shows
     * pending element 3.
     */
    public final void run4()
    {
        int index = owner.cursorIndex / owner.columnCount * 3 + owner.cursorIndex
                % owner.columnCount;
        if (owner.cursorIndex % owner.columnCount < 3)
        {
            if (index < SpriteActor.items.size())
            {
                InventoryItem item;
                if ((item = (InventoryItem) SpriteActor.items.elementAt(index)) != null)
                {
                    Board.placeItem(owner, item, owner.cursorSource,
                            owner.cursorIndex % owner.columnCount * owner.cellWidth,
                            owner.cursorIndex / owner.columnCount * owner.cellHeight
                                    - Board.scrollOffset);
                    return;
                }
            }
            else
            {
                // Positions past the end of items continue into pending, offset by the items
                // count.
                if (index < SpriteActor.items.size() + MapWalker.pending.size())
                {
                    RecordEntry entry = (RecordEntry) MapWalker.pending.elementAt(index
                            - SpriteActor.items.size());
                    owner.placeEntry(entry.typeId, owner.cursorIndex % owner.columnCount
                            * owner.cellWidth, owner.cursorIndex / owner.columnCount
                            * owner.cellHeight - Board.scrollOffset);
                    return;
                }
            }
        }
        else
        {
            Vector vector;
            // Mode value 22 selects listD for the right-hand columns; every other mode uses
            // extraList.
            if (Board.modes[Board.modeIndex] == 22)
            {
                vector = SpriteActor.listD;
            }
            else
            {
                vector = owner.extraList;
            }
            // Subtracting 3 removes the offset of the three left columns. With columnCount 4,
            // cursorIndex 7 is row 1, column 3, giving index 6 and list element 3.
            if (index - 3 < vector.size())
            {
                // The right-hand list can mix InventoryItem and SlotData; any element that is not
                // an InventoryItem is cast to SlotData.
                if (vector.elementAt(index - 3) instanceof InventoryItem)
                {
                    InventoryItem item = (InventoryItem) vector.elementAt(index - 3);
                    Board.placeItem(owner, item, owner.cursorSource,
                            owner.cursorIndex % owner.columnCount * owner.cellWidth,
                            owner.cursorIndex / owner.columnCount * owner.cellHeight
                                    - Board.scrollOffset);
                    return;
                }
                SlotData slotData = (SlotData) vector
                        .elementAt(index - 3);
                owner.placeSlot(slotData, owner.cursorIndex % owner.columnCount * owner.cellWidth,
                        owner.cursorIndex / owner.columnCount * owner.cellHeight
                        - Board.scrollOffset);
            }
        }
    }

    /**
     * Maps 1 to 5 to themselves and every other value to 0.
     */
    private static int decodeCode(int code)
    {
        switch (code)
        {
        case 1:
            return 1;
        case 2:
            return 2;
        case 3:
            return 3;
        case 4:
            return 4;
        case 5:
            return 5;
        default:
            return 0;
        }
    }

}
