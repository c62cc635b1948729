/*
 * Applies an item to a slot with a quantity, choosing the path by the item's runtime type. An
 * ItemInfo5 goes straight to GameContext.useItem with the context's player. Anything else is
 * treated as a RecordData, matched by flags against Walker.cells, and used through the cell at the
 * matching index.
 */
package game.dorrara7;

public final class ItemUseAction3 implements Action {
   private GameContext hotbar;
   private final Object item;
   private final int slot;
   private final int quantity;

   public ItemUseAction3(GameContext hotbar, Object item, int slot, int quantity) {
      this.hotbar = hotbar;
      this.item = item;
      this.slot = slot;
      this.quantity = quantity;
   }

   public final void run3() {
      if (this.item instanceof ItemInfo5) {
         GameContext.useItem(this.hotbar, (ItemInfo5)this.item, this.hotbar.player, this.slot, this.quantity);
      } else {
         int count = Walker.cells.length;

         // The loop starts at 19 ^ 19, which is 0. Only the first cell whose flags match is used.
         // If none match, nothing happens.
         for(int i = 473 - 454 ^ 19; i < count; ++i) {
            // An item that is neither ItemInfo5 nor RecordData fails this cast once at least one
            // cell exists.
            if (Walker.cells[i].flags == ((RecordData)this.item).flags) {
               GameContext.useCell(this.hotbar, GameContext.cellAt(this.hotbar, i), this.slot, this.quantity);
               return;
            }
         }
      }

   }

   private static int codeFor(int code) {
      switch(code) {
         case 1:
            return 770 ^ 771;
         case 2:
            return 666 - 486 ^ 182;
         case 3:
            return 355 - 226 ^ 130;
         case 4:
            return 229 ^ 225;
         case 5:
            return 160 - 155;
         default:
            return 520 - 294 ^ 226;
      }
   }
}
