/*
 * Turns the cell index held in the owning board's mapWidth into a placement. Cells in the first
 * three columns index the shared item list and then the owned items, and later columns index
 * either the equipment list or the board's entries. Each hit places the item or value at the
 * cell's pixel position, moved up by the board's scroll.
 */
package game.dorrara5;

import java.util.Vector;

public final class CellClickAction implements Action {
   private Board2 owner;

   public CellClickAction(Board2 owner) {
      this.owner = owner;
   }

   public final void execute() {
      // Row-major index that counts three cells per row, so only the left block is counted. For
      // example, columns 5 and mapWidth 7 give row 1 and column 2, so cell is 1*3+2 = 5.
      int cell = this.owner.mapWidth / this.owner.columns * (0x12 ^ 0x11) + this.owner.mapWidth % this.owner.columns;
      ItemInfo2 info = null;
      // Columns 0 to 2 hold items, and any later column falls to the list branch.
      if(this.owner.mapWidth % this.owner.columns <(0x31a ^ 0x319)) {
         if(cell < Actor2.itemList.size()) {
            if((info = (ItemInfo2)Actor2.itemList.elementAt(cell)) != null) {
               Board2.placeItem(this.owner, info, this.owner.customTabs, this.owner.mapWidth % this.owner.columns * this.owner.cellWidth, this.owner.mapWidth / this.owner.columns * this.owner.cellHeight - Board2.scrollY);
               return;
            }
         } else if(cell < Actor2.itemList.size() + GameCanvas.ownedItems.size()) {
            ItemRecord record = (ItemRecord)GameCanvas.ownedItems.elementAt(cell - Actor2.itemList.size());
            this.owner.placeItem(record.index, this.owner.mapWidth % this.owner.columns * this.owner.cellWidth, this.owner.mapWidth / this.owner.columns * this.owner.cellHeight - Board2.scrollY);
            return;
         }
      } else {
         Object target = null;
         Vector list;
         // Mode value 22 selects the equipment list, and every other mode uses the board's own
         // entries.
         if(Board2.modes[Board2.modeIndex] == (0x3a7 ^ 0x3b1)) {
            list = Actor2.equipList;
         } else {
            list = this.owner.entries;
         }

         // the first three columns of each row are taken by the list above
         if(cell - (247 - 244) < list.size()) {
            if(list.elementAt(cell - (658 - 655)) instanceof ItemInfo2) {
               info = (ItemInfo2)list.elementAt(cell - (786 - 331 ^ 0x1c4));
               Board2.placeItem(this.owner, info, this.owner.customTabs, this.owner.mapWidth % this.owner.columns * this.owner.cellWidth, this.owner.mapWidth / this.owner.columns * this.owner.cellHeight - Board2.scrollY);
               return;
            }

            // Any entry that is not an ItemInfo2 goes through the cast to ValueRecord and is
            // placed through placeValue.
            this.owner.placeValue((ValueRecord)list.elementAt(cell - (924 - 921)), this.owner.mapWidth % this.owner.columns * this.owner.cellWidth, this.owner.mapWidth / this.owner.columns * this.owner.cellHeight - Board2.scrollY);
            return;
         }
      }

   }

   /**
    * Maps codes 1 to 5 to themselves and every other code to 0.
    */
   private static int mapCode(int c) {
      switch(c) {
      case 1:
         return 225 - 224;
      case 2:
         return 0x270 ^ 0x272;
      case 3:
         return 0x78 ^ 0x7b;
      case 4:
         return 0x69 ^ 0x6d;
      case 5:
         return 0x2d1 ^ 0x2d4;
      default:
         return 587 - 397 ^ 0x0be;
      }
   }
}
