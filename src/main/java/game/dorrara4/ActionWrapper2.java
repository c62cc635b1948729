/*
 * Adapts an ItemListScreen3 to the Action interface so that firing the action refreshes that
 * screen's details, with the screen fixed at construction.
 */
package game.dorrara4;

public final class ActionWrapper2 implements Action {
   private ItemListScreen3 target;

   public ActionWrapper2(ItemListScreen3 target) {
      this.target = target;
   }

   public final void execute() {
      this.target.refreshDetails();
   }

   /**
    * Maps codes 1 to 5 to fixed small values, and any other code falls to the default branch.
    */
   private static int mapCode(int code) {
      switch (code) {
         case 1:
            return 758 - 320 ^ 0x1b7;
         case 2:
            return 238 - 146 ^ 0x5e;
         case 3:
            return 0xdd ^ 0xde;
         case 4:
            return 0x186 ^ 0x182;
         case 5:
            return 588 - 128 ^ 0x1c9;
         default:
            return 625 - 625;
      }
   }
}
