/*
 * Each time run2 is called, asks the MapScreen fixed at construction to rebuild its items.
 */
package game.dorrara6;

public final class Ticker2 implements Action {
   private MapScreen owner;

   public Ticker2(MapScreen owner) {
      this.owner = owner;
   }

   public final void run2() {
      this.owner.rebuildItems();
   }

   /**
    * Returns 1..5 unchanged and 0 for anything else.
    */
   private static int codeForIndex(int index) {
      switch(index) {
         case 1:
            return 37 ^ 36;
         case 2:
            return 596-323 ^ 275;
         case 3:
            return 619 ^ 616;
         case 4:
            return 787-444 ^ 339;
         case 5:
            return 743 ^ 738;
         default:
            return 632 ^ 632;
      }
   }
}
