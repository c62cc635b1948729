/*
 * Moves one unit of an item record from the board's listA into its activeTasks list, merging by
 * code, and then scrolls the board back one step.
 */
package game.dorrara6;

public final class CounterTask implements Action {

   private Board owner;
   private final ItemRecord entry;


   public CounterTask(Board owner, ItemRecord entry) {
      this.owner = owner;
      this.entry = entry;
   }

   public final void run2() {
      this.entry.count -= 1;
      // A record whose count reaches zero or below is dropped from listA, but its code is still
      // read below.
      if(this.entry.count <= 0) {
         this.owner.listA.removeElement(this.entry);
      }

      boolean found = false;
      int size = this.owner.activeTasks.size();

      // Linear search by code. The first match gets its count raised and stops the loop, so any
      // later duplicates are left alone.
      for(int idx = 0; idx < size; ++idx) {
         ItemRecord record;
         if((record = (ItemRecord)this.owner.activeTasks.elementAt(idx)).code == this.entry.code) {
            record.count += 1;
            found = true;
            break;
         }
      }

      // With no match a new record with count 1 is appended; e.g. moving code 7 into an empty list
      // gives one record (7, 1).
      if(!found) {
         ItemRecord newRecord;
         (newRecord = new ItemRecord(this.entry.code)).count = 1;
         this.owner.activeTasks.addElement(newRecord);
      }

      this.owner.scroll(-1);
   }

   private static int pickIndex(int value) {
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
