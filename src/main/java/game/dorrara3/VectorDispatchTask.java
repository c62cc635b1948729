/*
 * When run, passes the owner's item at the shared static ItemListScreen3.selectedIndex to the
 * owner's onAction. That index must lie within items, or elementAt throws.
 */
package game.dorrara3;

public final class VectorDispatchTask implements Action {
   private ItemListScreen3 owner;
   public VectorDispatchTask(ItemListScreen3 owner) {
      this.owner = owner;
   }
   public final void run() {
      this.owner.onAction(this.owner.items.elementAt(ItemListScreen3.selectedIndex));
   }
   /**
    * Returns its argument for 1 to 5 and 0 otherwise.
    */
   private static int pickConstant(int index) {
      switch (index) {
         case 1:
            return 819 - 818;
         case 2:
            return 0x32b ^ 0x329;
         case 3:
            return 764 - 761;
         case 4:
            return 0x376 ^ 0x372;
         case 5:
            return 5;
         default:
            return 822 - 822;
      }
   }
}
