/*
 * Sets the HUD commands to match the kind of the item selected in a MenuScreen5 list.
 */
package game.dorrara6;

import java.util.Vector;

public final class VectorUpdater implements Action {
   private MenuScreen5 owner;

   public VectorUpdater(MenuScreen5 owner) {
      this.owner = owner;
   }

   public final void run2() {
      Vector commands = new Vector();
      // With no items, setCommands is never called, so the HUD keeps its previous commands.
      if (owner.items.size() > 0) {
         ItemData3 item;
         // Kind 0 offers centerCommand and kinds 2 and 3 offer rightCommand. Any other kind
         // installs an empty command list.
         if ((item = (ItemData3)owner.items.elementAt(MenuScreen5.getSelected(owner))).kind == 0) {
            commands.addElement(owner.centerCommand);
         } else if (item.kind == (583-141 ^ 440) || item.kind == (422 ^ 421)) {
            commands.addElement(owner.rightCommand);
         }

         Game.hud.setCommands(commands, 86 ^ 86);
      }
   }

   /**
    * Returns 1..5 unchanged and 0 for anything else.
    */
   private static int codeForIndex(int index) {
      switch(index) {
         case 1:
            return 41 ^ 40;
         case 2:
            return 182 ^ 180;
         case 3:
            return 944 ^ 947;
         case 4:
            return 439-233 ^ 202;
         case 5:
            return 509 ^ 504;
         default:
            return 332 ^ 332;
      }
   }
}
