/*
 * Adds a target to the owner Board at a given slot with a given amount. An Item4 is added
 * directly. Any other target is cast to RecordData and matched against the ItemTable2 cells by
 * flags.
 */
package game.dorrara7;

public final class SlotActionTask implements Action {
   
   private Board owner;
   private final Object target;
   private final int slotIndex;
   private final int amount;
   
   public SlotActionTask(Board owner, Object target, int slotIndex, int amount) {
	  this.owner = owner;
      this.target = target;
      this.slotIndex = slotIndex;
      this.amount = amount;
   }
   
   public final void run3() {
      if (this.target instanceof Item4) {
         Board.addItem(this.owner, (Item4)this.target, this.owner.showDetails, this.slotIndex, this.amount);
      } else {
         int i = 0x222 ^ 0x222;

         // Only the first cell whose flags are equal is described and added. If no cell matches,
         // nothing is added. A target of any other type fails the RecordData cast.
         for(int length = ItemTable2.cells.length; i < length; ++i) {
            if (ItemTable2.cells[i].flags == ((RecordData)this.target).flags) {
               Board.addTableItem(this.owner, Board.describe(this.owner, i), this.slotIndex, this.amount);
               break;
            }
         }

      }

   }

   private static int selectOffset(int i) {
      switch (i) {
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
