package game.dorrara7;

import java.util.Vector;

public final class SelectItemAction implements Command2 {
    private Board owner;

    public SelectItemAction(Board owner) {
        this.owner = owner;
    }

    public final void run3() {
        // For example, cursor 9 with 5 columns gives row 1 and column 4, so the index is 1*3+4 =
        // 7. Column 4 is not below 3, so entry 7-3 = 4 of the second list is read.
        int index = this.owner.cursor / this.owner.columns * 3 + this.owner.cursor % this.owner.columns;
        Object alternateList = null;
        if (this.owner.cursor % this.owner.columns < 3) {
            if (index < this.owner.baseItems.size()) {
                ItemInfo5 item;
                if ((item = (ItemInfo5)this.owner.baseItems.elementAt(index)) != null) {
                    Board.addItem(this.owner, item, this.owner.showDetails, this.owner.cursor % this.owner.columns * this.owner.cellWidth, this.owner.cursor / this.owner.columns * this.owner.cellHeight - Board.keyState);
                }
            } else if (index < this.owner.baseItems.size() + Walker.pending.size()) {
                // Indices past the base items continue into Walker.pending, which is why
                // baseItems.size() is subtracted.
                ItemSlot slot = (ItemSlot)Walker.pending.elementAt(index - this.owner.baseItems.size());
                this.owner.showItemInfo(slot.typeId, this.owner.cursor % this.owner.columns * this.owner.cellWidth, this.owner.cursor / this.owner.columns * this.owner.cellHeight - Board.keyState);
            }
        } else {
            Vector activeList = null;
            // A saved value of 22 at the current world index switches the right-hand columns to
            // CharacterSprite.effectList2; otherwise the board's items2 is used.
            if (Board.saveData[Board.worldIndex] == 22) {
                activeList = CharacterSprite.effectList2;
            } else {
                activeList = this.owner.items2;
            }

            if (index - 3 < activeList.size()) {
                // The list can hold ItemInfo5 and ItemRecord entries, and anything that is not an
                // ItemInfo5 is cast to ItemRecord.
                if (activeList.elementAt(index - 3) instanceof ItemInfo5) {
                    ItemInfo5 item2 = (ItemInfo5)activeList.elementAt(index - 3);
                    Board.addItem(this.owner, item2, this.owner.showDetails, this.owner.cursor % this.owner.columns * this.owner.cellWidth, this.owner.cursor / this.owner.columns * this.owner.cellHeight - Board.keyState);
                } else {
                    this.owner.showEntryInfo((ItemRecord)activeList.elementAt(index - 3), this.owner.cursor % this.owner.columns * this.owner.cellWidth, this.owner.cursor / this.owner.columns * this.owner.cellHeight - Board.keyState);
                }
            }
        }

    }

    // Returns the value for 1..5, otherwise 0.
    private static int indexOrZero(int value) {
        switch (value) {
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
