/*
 * Action that reads a quantity from the input dialog and, if it is accepted, places a market order
 * and closes the dialog. The constructor's quantity argument is used as an index into
 * Player.records.
 */
package dorrara;

public final class QuantityInputTask implements Action {
   private final int quantity;

   public QuantityInputTask(ListenerRegistrar registrar, int quantity) {
      this.quantity = quantity;
   }

   public final void run5() {
      try {
         int q;
         // Accepts 1 up to limit minus used; for example, limit 10 and used 7 accept 1 to 3, while
         // 4 leaves the dialog open.
         if((q = Integer.parseInt(Game.inputDialog.field.getText())) > 0 && q <= Player.records[this.quantity].limit - Player.records[this.quantity].used) {
            Game.display.market.order((short)this.quantity, 1, q);
            Game.closeInputDialog();
         }

      } catch (Exception e) {
         // invalid input is ignored
      }
   }
   private static int pickConstant(int value) {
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
