/*
 * Captures an item id, slot and count at construction and replays them as one selectItem call on
 * the given ItemScreen when perform runs.
 */
package game.dorrara6;

public final class DeferredCall2 implements Action {
   private ItemScreen screen;
   private final short id;
   private final int slot;
   private final int count;

   public final void perform() {
      this.screen.selectItem(this.id, this.slot, this.count);
   }

   /**
    * Returns i for 1 through 5 and 0 for every other value.
    */
   private static int indexOrZero(int i) {
      switch(i) {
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

   public DeferredCall2(ItemScreen screen, short id, int slot, int count) {
      this.screen = screen;
      this.id = id;
      this.slot = slot;
      this.count = count;
   }
}
