/*
 * Action that rebuilds the HUD command list from the kind of the item currently selected in a
 * MenuScreen3.
 */
package game.dorrara8;

import java.util.Vector;

public final class ItemListCommand implements Action {
   private MenuScreen3 menu;

   /**
    * Returns code unchanged when it is 1 to 5 and 0 otherwise.
    */
   private static int mapKind(int code) {
      switch (code) {
         case 1:
            return 41 ^ 40;
         case 2:
            return 438 ^ 436;
         case 3:
            return 944 ^ 947;
         case 4:
            return 439 - 233 ^ 202;
         case 5:
            return 509 ^ 504;
         default:
            return 332 - 332;
      }
   }

   public ItemListCommand(MenuScreen3 menu) {
      this.menu = menu;
   }

   public final void run4() {
      Vector commands = new Vector();
      // With no items the HUD commands are left as they were rather than cleared.
      if (this.menu.items.size() > 0) {
         ItemData item;
         if ((item = (ItemData)this.menu.items.elementAt(MenuScreen3.getSelected(this.menu))).kind == 0) {
            commands.addElement(this.menu.cmdMenu);
         } else if (item.kind == 583 - 141 ^ 440 || item.kind == 422 ^ 421) {
            commands.addElement(this.menu.cmdSelect);
         }

         GameCanvas.hud.setCommands(commands, 86 ^ 86);
      }
   }
}
