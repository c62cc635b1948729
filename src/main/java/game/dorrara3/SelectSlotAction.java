/*
 * Opens an info panel for the Board's selected grid cell. The selected index is mapped to a list
 * index with three entries per row. Columns below 3 address the board's items followed by
 * Sprite.eventQueue, and later columns address Actor.queueD or the board's entries. Each panel is
 * placed at the cell's pixel position minus the vertical scroll.
 */
package game.dorrara3;

import java.util.Vector;

public final class SelectSlotAction implements Action {
  private Board owner;

  public SelectSlotAction(Board owner) {
    this.owner = owner;
  }

  public final void run() {
    // This is row times 3 plus column. For example, with columns 5 and selectedIndex 7, row 1 and
    // column 2 give index 5.
    int index = this.owner.selectedIndex / this.owner.columns * 3 + this.owner.selectedIndex % this.owner.columns;
    ItemEntry ii;
    ItemRecord il;
    Vector list;
    if (this.owner.selectedIndex % this.owner.columns < 3) {
      if (index < this.owner.items.size()) {
        ii = (ItemEntry) this.owner.items.elementAt(index);
        if (ii != null) {
          Board.showItemInfo(this.owner, ii, this.owner.infoMode, this.owner.selectedIndex % this.owner.columns * this.owner.cellWidth, this.owner.selectedIndex / this.owner.columns * this.owner.cellHeight - Board.scrollY);
        }
      } else if (index < this.owner.items.size() + Sprite.eventQueue.size()) {
        il = (ItemRecord) Sprite.eventQueue.elementAt(index - this.owner.items.size());
        this.owner.showRecordInfo(il.record, this.owner.selectedIndex % this.owner.columns * this.owner.cellWidth, this.owner.selectedIndex / this.owner.columns * this.owner.cellHeight - Board.scrollY);
      }
    } else {
      // Actor.queueD is used only when the current world's save value is 22.
      if (Board.saveData[Board.worldIndex] == 22) {
        list = Actor.queueD;
      } else {
        list = this.owner.entries;
      }

      // For columns from 3 onward the list index is index minus 3. For example, selectedIndex 8
      // with columns 5 gives 6 - 3 = 3.
      if (index - 3 < list.size()) {
        if (list.elementAt(index - 3) instanceof ItemEntry) {
          ii = (ItemEntry) list.elementAt(index - 3);
          Board.showItemInfo(this.owner, ii, this.owner.infoMode, this.owner.selectedIndex % this.owner.columns * this.owner.cellWidth, this.owner.selectedIndex / this.owner.columns * this.owner.cellHeight - Board.scrollY);
        } else {
          // Any element that is not an ItemEntry is cast to PackedRecord.
          this.owner.showRecordInfo((PackedRecord) list.elementAt(index - 3), this.owner.selectedIndex % this.owner.columns * this.owner.cellWidth, this.owner.selectedIndex / this.owner.columns * this.owner.cellHeight - Board.scrollY);
        }
      }
    }

  }

  private static int pickIndex(int var) {
    switch (var) {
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
