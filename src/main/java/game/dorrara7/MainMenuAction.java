/*
 * A Command2 whose constructor ignores the given menu and whose run3 does nothing.
 */
package game.dorrara7;

public final class MainMenuAction implements Command2 {
   public MainMenuAction(MenuScreen2 menu) {
   }

   public final void run3() {
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other index.
    */
   private static int mapIndexToDelta(int index) {
      int result;
      switch (index) {
         case 1:
            result = 1;
            break;
         case 2:
            result = 2;
            break;
         case 3:
            result = 3;
            break;
         case 4:
            result = 4;
            break;
         case 5:
            result = 5;
            break;
         default:
            result = 0;
      }

      return result;
   }
}
