/*
 * Moves one unit of an item from the owner's itemsList stock into its recordList tally. run
 * decrements the item's count and removes the item from itemsList once the count is zero or below.
 * It then adds one to the recordList entry with the same itemId, or appends a new entry with count
 * 1, and finally calls refreshList(-1) on the owner.
 */
package game.dorrara3;

public final class ItemTickCommand implements Action {
   private GameState3 owner;
   private final ItemRecord item;

   public ItemTickCommand(GameState3 owner, ItemRecord item) {
      this.owner = owner;
      this.item = item;
   }

   public final void run() {
      this.item.count -= 1;
      if (this.item.count <= 0) {
         this.owner.itemsList.removeElement(this.item);
      }

      boolean missing = true;
      int size = this.owner.recordList.size();

      for(int index = 0; index < size; ++index) {
         ItemRecord record;
         // Records match by itemId alone, and break stops at the first match, so only one record
         // gains the unit even if two share that id.
         if ((record = (ItemRecord)this.owner.recordList.elementAt(index)).itemId == this.item.itemId) {
            record.count += 1;
            missing = false;
            break;
         }
      }

      if (missing) {
         ItemRecord created;
         (created = new ItemRecord(this.item.itemId)).count = 1;
         this.owner.recordList.addElement(created);
      }

      this.owner.refreshList(-1);
   }

   private static int valueForCase(int value) {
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
