package game.dorrara5;

import java.util.Vector;

public final class CursorMoveTask implements Action {

    private Board owner;

    public CursorMoveTask(Board owner) {
        this.owner = owner;
    }

    public final void execute() {
        int i = this.owner.posY / this.owner.mapWidth * 3 + this.owner.posY % this.owner.mapWidth;
        if (this.owner.posY % this.owner.mapWidth < 3) {
            if (i < this.owner.placedItems.size()) {
                ItemInfo2 itemInfo;
                if ((itemInfo = (ItemInfo2) this.owner.placedItems.elementAt(i)) != null) {
                    Board.placeItem(this.owner, itemInfo, this.owner.enemies, this.owner.posY % this.owner.mapWidth * this.owner.engine, this.owner.posY / this.owner.mapWidth * this.owner.cellHeight - Board.keyState);
                }
            } else if (i < this.owner.placedItems.size() + GameCanvas.ownedItems.size()) {
                ItemRecord itemRecord = (ItemRecord) GameCanvas.ownedItems.elementAt(i - this.owner.placedItems.size());
                this.owner.placeRecord(itemRecord.index, this.owner.posY % this.owner.mapWidth * this.owner.engine, this.owner.posY / this.owner.mapWidth * this.owner.cellHeight - Board.keyState);
            }
        } else {
            Vector items;
            if (Board.saveData[Board.worldIndex] == 22) {
                items = Actor2.eventQueue;
            } else {
                items = this.owner.tradeItems;
            }
            if (i - 3 < items.size()) {
                if (items.elementAt(i - 3) instanceof ItemInfo2) {
                    ItemInfo2 itemInfo = (ItemInfo2) items.elementAt(i - 3);
                    Board.placeItem(this.owner, itemInfo, this.owner.enemies, this.owner.posY % this.owner.mapWidth * this.owner.engine, this.owner.posY / this.owner.mapWidth * this.owner.cellHeight - Board.keyState);
                } else {
                    this.owner.placeValue((ValueRecord) items.elementAt(i - 3), this.owner.posY % this.owner.mapWidth * this.owner.engine, this.owner.posY / this.owner.mapWidth * this.owner.cellHeight - Board.keyState);
                }
            }
        }
    }

    private static int pickCode(int value) {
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
        }
        return 0;
    }
}
