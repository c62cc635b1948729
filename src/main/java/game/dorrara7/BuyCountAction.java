/*
 * Reads a count from the shared input dialog and, if the count is valid, buys that many at this
 * index through the shop and then closes the dialog.
 */
package game.dorrara7;

public final class BuyCountAction implements Action {
   
   private final int index;
   
   public BuyCountAction(ButtonBinder binder, int index) {
      this.index = index;
   }
   
   public final void run3() {
      try {
         int count = Integer.parseInt(Game3.inputDialog.textField.getText());
         // The count must be positive and no more than total minus used. For example, total 10 and
         // used 7 allow 1 to 3. Non-numeric text throws inside the try, the exception is ignored
         // and the dialog stays open.
         if (count <= 0 || count > ItemTable2.cells[this.index].total - ItemTable2.cells[this.index].used) {
            return;
         }
         
         Game3.display.shop.buy((short)this.index, 1, count);
         Game3.closeInput();
      } catch (Exception ignored) {
      }
   }   
   private static int selectOffset(int i) {
      switch (i) {
        case 1:
           return 48 ^ 49;
        case 2:
           return 95 ^ 93;
        case 3:
           return 3;
        case 4:
           return 123 ^ 127;
        case 5:
           return 5;
        default:
           return 420 ^ 420;
      }
   }
}
