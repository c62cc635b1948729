/*
 * Command that moves one unit of an item from the board's expiring list into its tracked counts,
 * then calls updateTracked(-1) on the board.
 */
package game.dorrara2;

public final class PickupTask implements Command2 {
   
   private Board scene;
   private final ItemRecord pickup;

   public PickupTask(Board scene, ItemRecord pickup) {
      this.scene = scene;
      this.pickup = pickup;
   }

   public final void execute() {
      // The pickup record leaves expiringItems once its count drops to zero or below; for example,
      // a count of 1 becomes 0 and the record is removed.
      this.pickup.count -= 1;
      if(this.pickup.count <= 0) {
         this.scene.expiringItems.removeElement(this.pickup);
      }

      int found = 0;
      int size = this.scene.trackedItems.size();

      // Only the first tracked record with the same code is incremented; if there is none, a new
      // record starting at count 1 is appended.
      for(int i = 0; i < size; ++i) {
         ItemRecord record;
         if((record = (ItemRecord)this.scene.trackedItems.elementAt(i)).code == this.pickup.code) {
            record.count += 1;
            found = 1;
            break;
         }
      }

      if(found == 0) {
         ItemRecord added;
         (added = new ItemRecord(this.pickup.code)).count = 1;
         this.scene.trackedItems.addElement(added);
      }

      this.scene.updateTracked(-1);
   }
   
   private static int pickDelay(int selector) {
		switch (selector) {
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
