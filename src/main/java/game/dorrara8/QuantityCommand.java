/*
 * Confirms a quantity dialog for one item slot: it checks the typed number and, if it is accepted,
 * sends a request and closes the dialog.
 */
package game.dorrara8;

public final class QuantityCommand implements Action {
   private final int slot;

   public QuantityCommand(ShopSession2 session, int slot) {
      this.slot = slot;
   }

   public final void run4() {
      try {
         int quantity;
         // Accepts 1 up to the free space in the slot, so capacity 20 with count 15 allows 1 to 5;
         // any other number, or text that fails to parse and lands in the catch, leaves the dialog
         // open.
         if ((quantity = Integer.parseInt(Game3.numberImages.textField.getText())) <= 0
               || quantity > ItemTable2.items3[this.slot].capacity - ItemTable2.items3[this.slot].count
         ) {
            return;
         }

         Game3.display.service.request((short) this.slot, 1, quantity);
         Game3.closeDialog();
      } catch (Exception e) {
      }
   }

   // returns 1..5 unchanged, anything else as 0
   private static int codeForIndex(int index) {
      switch (index) {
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
