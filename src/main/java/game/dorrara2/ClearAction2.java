/*
 * Command that closes the owner's current overlay, empties its item list, and then drops the
 * overlay reference.
 */
package game.dorrara2;

public final class ClearAction2 implements Command2 {
   private ItemListView owner;

   public ClearAction2(ItemListView owner) {
      this.owner = owner;
   }

   public final void execute() {
      // close is called on the overlay directly, so it must be non-null here. Because the
      // reference is cleared last, a second execute fails at this call.
      ItemListView.getOverlay(this.owner).close();
      this.owner.items.removeAllElements();
      ItemListView.setOverlay(this.owner, null);
   }

   private static int pickMask3(int value) {
      switch(value) {
      case 1:
         return 216 - 215;
      case 2:
         return 570 - 93 ^ 479;
      case 3:
         return 87 - 38 ^ 50;
      case 4:
         return 472 - 170 ^ 298;
      case 5:
         return 55 ^ 50;
      default:
         return 857 - 857;
      }
   }
}
