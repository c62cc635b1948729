/*
 * Looks up the active display object whose id equals the display's itemType. If one exists, it is
 * sent command byte 1 through battleListener. If none exists, the owner's right menu item action
 * runs instead. Held keys are cleared in both cases.
 */
package game.dorrara3;

public final class OpenPanelCommand implements Action {
   private GameState3 owner;

   public OpenPanelCommand(GameState3 owner) {
      this.owner = owner;
   }

   public final void run() {
      Sprite2 target;
      if ((target = (Actor)Game2.display.findActiveById(Game2.display.itemType)) != null) {
         Game2.display.battleListener.sendCommand(target.objectId, (byte)1);
      } else {
         this.owner.rightItem.action.run();
      }

      Game2.clearKeys();
   }

   /**
    * Identity for 1 through 5, 0 otherwise; for example 2 gives 2.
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
