/*
 * Each run calls redraw on the Board given to the constructor, and does nothing more.
 */
package game.dorrara3;

public final class RepaintCommand implements Action {
   private Board owner;

   public RepaintCommand(Board owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.redraw();
   }

   /**
    * Returns 1 through 5 unchanged and 0 for all other values.
    */
   private static int valueForCase(int value) {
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
}
