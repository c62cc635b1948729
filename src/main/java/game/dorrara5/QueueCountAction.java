/*
 * Action that moves one unit of an item entry into the owner's record list, and drops the entry
 * from the owner's messages once its count is used up.
 */
package game.dorrara5;

public final class QueueCountAction implements Action {
   private Board2 owner;
   private final ItemRecord entry;

   public final void execute() {
      // Does nothing once five records are queued. For example, a count of 1 drops to 0, which
      // removes the entry, and one record whose level is the entry's index is still appended.
      if (this.owner.records.size() < 5) {
         this.entry.count -= 1;
         if (this.entry.count <= 0) {
            this.owner.messages.removeElement(this.entry);
         }

         ValueRecord record;
         (record = new ValueRecord(this.entry.kind)).level = this.entry.index;
         this.owner.records.addElement(record);
      }

   }

   // Maps 1..5 to itself and any other value to 0.
   private static int indexOrZero(int value) {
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

   public QueueCountAction(Board2 owner, ItemRecord entry) {
      this.owner = owner;
      this.entry = entry;
   }
}
