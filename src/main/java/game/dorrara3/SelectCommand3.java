/*
 * Action that makes GameScreen.quickSlotC the current item and then applies it, passing the
 * display's player, selected unit and its own itemData.
 */
package game.dorrara3;

public final class SelectCommand3 implements Action {
   public final void execute() {
      GameScreen.currentItem = GameScreen.quickSlotC;
      GameScreen.quickSlotC.applyItem(Game2.display.player, Game2.display.selectedUnit, GameScreen.quickSlotC.itemData);
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other value.
    */
   private static int mapIdxValue(int value) {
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
