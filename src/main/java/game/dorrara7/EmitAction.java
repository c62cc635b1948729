/*
 * Moves one unit out of an item slot into the menu's active list as a new DropInfo, capped so
 * nothing happens once five items are active.
 */
package game.dorrara7;

public final class EmitAction implements Command2 {
   private ActionMenu2 menu;
   private final ItemSlot slot;

   public EmitAction(ActionMenu2 menu, ItemSlot slot) {
      this.menu = menu;
      this.slot = slot;
   }

   public final void run3() {
      if(this.menu.activeItems.size() < 5) {
         this.slot.count -= 1;
         // A slot whose count drops to zero, for example from 1 to 0, is removed from the menu
         // cells.
         if(this.slot.count <= 0) {
            this.menu.cells.removeElement(this.slot);
         }

         DropInfo drop;
         (drop = new DropInfo(this.slot.subId)).level = this.slot.typeId;
         this.menu.activeItems.addElement(drop);
      }

   }

   private static int mapCase(int value) {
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
