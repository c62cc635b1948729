/*
 * Action that places a chosen object on a cell of a Board when run. An Item goes onto the owner's
 * active layer, and any other object is treated as a PlayerRecord and matched by level to a board
 * entry.
 */
package dorrara;

public final class ItemActionTask implements Action {
   private Board owner;
   private final Object item;
   private final int cellX;
   private final int cellY;

   public ItemActionTask(Board owner, Object item, int cellX, int cellY) {
      this.owner = owner;
      this.item = item;
      this.cellX = cellX;
      this.cellY = cellY;
   }


   public final void run5() {
      // Any object that is not an Item must be a PlayerRecord, or the cast below throws
      // ClassCastException.
      if(this.item instanceof Item) {
         Board.placeItem(this.owner, (Item)this.item, this.owner.activeLayer, this.cellX, this.cellY);
      } else {
         // Only the first record whose level matches is used, and its index i picks the entry;
         // with no match nothing is placed.
         for(int i = 0; i < Player.records.length; ++i) {
            if(Player.records[i].level == ((PlayerRecord)this.item).level) {
               Board.placeEntry(this.owner, Board.entryAt(this.owner, i), this.cellX, this.cellY);
               break;
            }
         }
      }

   }
   private static int pickConstant(int value) {
      switch(value) {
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
