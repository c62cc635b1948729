/*
 * Sends a position update for the entry that the owner's selectedIndex picks out of its lastTapY
 * vector, then closes the menu. An Item entry supplies its itemId and a trailing 0. Any other
 * entry is cast to Record and supplies its kind and a trailing 1, so an element of another type
 * throws ClassCastException before the menu closes.
 */
package dorrara;

public final class ActionConfirm implements Action {
   private PendingMessageAction menu;

   public ActionConfirm(PendingMessageAction menu) {
      this.menu = menu;
   }

   public final void run5() {
      if (this.menu.owner.lastTapY.elementAt(this.menu.owner.selectedIndex) instanceof Item) {
         Item item = (Item)this.menu.owner.lastTapY.elementAt(this.menu.owner.selectedIndex);
         PacketSender.getInstance().sendPositionUpdate(this.menu.owner.battleState, this.menu.owner.maxY, this.menu.owner.expireTimes, item.itemId, 745 - 361 ^ 384);
      } else {
         Record record = (Record)this.menu.owner.lastTapY.elementAt(this.menu.owner.selectedIndex);
         PacketSender.getInstance().sendPositionUpdate(this.menu.owner.battleState, this.menu.owner.maxY, this.menu.owner.expireTimes, record.kind, 298 ^ 299);
      }

      Game.closeMenu();
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other value.
    */
   private static int smallOrdinal(int value) {
      switch (value) {
         case 1 -> {
            return 21 - 20;
         }
         case 2 -> {
            return 481 - 336 ^ 147;
         }
         case 3 -> {
            return 570 ^ 569;
         }
         case 4 -> {
            return 114 ^ 118;
         }
         case 5 -> {
            return 261 - 256;
         }
         default -> {
            return 187 ^ 187;
         }
      }
   }
}
