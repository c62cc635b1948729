/*
 * Action that calls Game2.update when run; the LoginScreen given to the constructor is not kept.
 */
package game.dorrara3;

public final class UpdateTask  implements Action {
   public UpdateTask(LoginScreen screen) {
   }

   public final void run() {
      Game2.update();
   }
   /**
    * Returns its argument for 1 to 5 and 0 otherwise.
    */
   private static int pickConstant(int index) {
      switch (index) {
         case 1:
            return 858 - 857;
         case 2:
            return 300 - 298;
         case 3:
            return 548 - 545;
         case 4:
            return 0x289 ^ 0x28d;
         case 5:
            return 219 - 214;
         default:
            return 198 - 198;
      }
   }
}
