/*
 * Menu action that closes the owner screen's overlay, empties the owner's items vector and then
 * passes null to clearOverlay.
 */
package dorrara.game;

public final class BackAction5 implements MenuAction {
   private ItemListScreen2 owner;

   public BackAction5(ItemListScreen2 owner) {
      this.owner = owner;
   }

   public final void execute() {
      // The overlay is fetched and closed before clearOverlay is handed null.
      ItemListScreen2.getOverlay(this.owner).close();
      this.owner.items.removeAllElements();
      ItemListScreen2.clearOverlay(this.owner, null);
   }

   /**
    * Returns 1 through 5 unchanged and 0 for any other index, e.g. 8 gives 0.
    */
   private static int zeroValueFor(int index) {
      switch (index) {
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
