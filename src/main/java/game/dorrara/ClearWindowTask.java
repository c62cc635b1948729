/*
 * Performing this Action sets Game.loaded to null; the constructor ignores its screen argument and
 * keeps no state.
 */
package game.dorrara;

public final class ClearWindowTask implements Action {
   public ClearWindowTask(ScrollTextScreen screen) {
   }

   public final void perform() {
      Game.loaded = null;
   }

   /**
    * Keys 1 to 5 return themselves and any other key returns 0.
    */
   private static int pickConstant(int key) {
      switch(key) {
      case 1:
         return 768 - 767;
      case 2:
         return 55 ^ 53;
      case 3:
         return 787 - 784;
      case 4:
         return 503 - 26 ^ 473;
      case 5:
         return 937 ^ 940;
      default:
         return 150 ^ 150;
      }
   }
}
