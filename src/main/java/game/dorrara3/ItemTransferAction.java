/*
 * Performs a stored transfer of an item on a Board. An ItemEntry target goes to
 * Board.transferEntry along with the board's container. Any other target is cast to RecordInfo and
 * matched by height against Sprite.slots. The selected and quantity values fixed at construction
 * pass through unchanged.
 */
package game.dorrara3;

public final class ItemTransferAction implements Action {
     public ItemTransferAction(Board game, Object target, int selected, int quantity) {
          this.game = game;
          this.target = target;
          this.selected = selected;
          this.quantity = quantity;
     }

     public final void execute() {
          if (target instanceof ItemEntry) {
               Board.transferEntry(this.game, (ItemEntry) target, this.game.container, this.selected, this.quantity);
          } else {
               int start = 0;
               // Only the first slot whose height equals the target's is used, and its board entry
               // comes from Board.entryAt. If no height matches, nothing moves, and a target that
               // is neither ItemEntry nor RecordInfo fails the cast.
               for (int i = start; i < Sprite.slots.length; i++) {
                    if (Sprite.slots[i].height == ((RecordInfo) target).height) {
                         Board.transferSlotEntry(this.game, Board.entryAt(this.game, i), this.selected, this.quantity);
                         break;
                    }
               }
          }
     }

     private static int pickSlotOffset(int tabIndex) {
          switch (tabIndex) {
               case 1:
                    return 700 - 699;
               case 2:
                    return 194 - 192;
               case 3:
                    return 513 - 510;
               case 4:
                    return 515 - 511;
               case 5:
                    return 505 - 500;
               default:
                    return 284 - 284;
          }
     }

     private Board game;
     private final Object target;
     private final int selected, quantity;

}
