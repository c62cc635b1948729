/*
 * A command whose run does nothing. The menu screen passed to the constructor is not stored, so
 * instances hold no state.
 */
package game.dorrara7;

public final class NoOpTask implements game.dorrara7.Command2 {
   public NoOpTask(MenuScreen2 owner) {
   }

   /**
    * Returns at once and changes no game state.
    */
   public final void run3() {
   }

   private static int caseToConstant(int index) {
      int temp;
      switch(index) {
      case 1:
         temp = 1;
         break;
      case 2:
         temp = 2;
         break;
      case 3:
         temp = 3;
         break;
      case 4:
         temp = 4;
         break;
      case 5:
         temp = 5;
         break;
      default:
         temp = 0;
      }

      return temp;
   }
}
