/*
 * Moves one unit of an item from the owner menu's active list back into its cell list, then
 * rebuilds the row layout.
 */
package game.dorrara7;

public final class CooldownAction implements Command2 {
   private ActionMenu2 owner;
   private final ItemSlot entry;

   public CooldownAction(ActionMenu2 owner, ItemSlot entry) {
      this.owner = owner;
      this.entry = entry;
   }

   public final void run3() {
      this.entry.count -= 1;
      // The entry leaves activeItems only once its count reaches zero or below; until then it
      // stays with the lowered count.
      if (this.entry.count <= 0) {
         this.owner.activeItems.removeElement(this.entry);
      }

      boolean found = false;
      int size = this.owner.cells.size();

      ItemSlot slot;
      // The scan stops at the first cell with the same typeId, so only that cell gains one; if
      // none matches, a new slot with count 1 is appended.
      for(int i = 0; i < size; ++i) {
         if ((slot = (ItemSlot)this.owner.cells.elementAt(i)).typeId == this.entry.typeId) {
            slot.count += 1;
            found = true;
            break;
         }
      }

      if (!found) {
         (slot = new ItemSlot(this.entry.typeId)).count = 1;
         this.owner.cells.addElement(slot);
      }

      this.owner.layoutRows(-1);
   }
}
