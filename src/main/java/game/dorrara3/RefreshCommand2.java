/*
 * Each run calls buildMenu on the ItemListScreen3 given to the constructor; unlike the key-driven
 * commands here, it does not clear held keys.
 */
package game.dorrara3;

public final class RefreshCommand2 implements Action {
   private ItemListScreen3 target;

   public RefreshCommand2(ItemListScreen3 target) {
      this.target = target;
   }

   public final void run() {
      this.target.buildMenu();
   }

   /**
    * Identity for 1 through 5; any other value, such as 0 or 6, gives 0.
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
