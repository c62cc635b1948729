/*
 * Performing this Action re-runs onShow on the GameLevelScreen singleton; the constructor does not
 * keep the ItemListScreen it is passed.
 */
package game.dorrara;

public final class ManagerRefreshTask implements Action {
   public ManagerRefreshTask(ItemListScreen screen) {
   }

   public final void perform() {
      GameLevelScreen.getInstance().onShow();
   }

   /**
    * Keys 1 to 5 return themselves and any other key returns 0.
    */
   private static int pickConstant(int key) {
      switch(key) {
      case 1:
         return 31 ^ 30;
      case 2:
         return 183 - 181;
      case 3:
         return 882 - 451 ^ 428;
      case 4:
         return 596 - 592;
      case 5:
         return 405 - 400;
      default:
         return 880 - 880;
      }
   }
}
