/*
 * Turns the current slot's item id list into a menu. There is one entry per id, labelled from the
 * item name table, and each entry holds a UnitMoveCommand carrying this action, the slot, the
 * position and the id.
 */
package dorrara.game;

import java.util.Vector;

public final class ItemListAction implements MenuAction {
   public final GameScreen2 menu;

   public ItemListAction(GameScreen2 menu) {
      this.menu = menu;
   }

   public final void perform() {
      PixelBuffers slot;
      // With no current slot the menu is left unchanged.
      if((slot = GameResources.currentSlot()) != null) {
         Vector entries = new Vector();

         for(int i = 0; i < slot.red.length; ++i) {
            int index = i;
            int itemId = slot.red[index];
            // The label comes from the item name table indexed by the id, so each id must be a
            // valid index into it.
            entries.addElement(new SceneElement(GameResources.itemNames[slot.red[index]], new UnitMoveCommand(this, slot, index, itemId)));
         }

         Game.menuPanel.setItems(entries, 3);
      }

   }

   private static int rangeOrZero(int n) {
      switch(n) {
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
