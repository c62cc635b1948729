/*
 * Reads a quantity typed into Game2's input dialog, sends a buy request for the chosen Sprite slot
 * when the quantity is positive and within that slot's startIndex minus endIndex, and then closes
 * the dialog.
 */
package game.dorrara3;

public final class BuyQuantityAction implements Action {
     public BuyQuantityAction(ChannelBinder channelBinder, int index) {
          this.index = index;
     }

     public final void execute() {
          try {
               // A parse failure or any other exception is swallowed by the catch, so bad text
               // leaves the dialog open and sends nothing.
               int n = Integer.parseInt(Game2.inputDialog.textField.getText());
               if (n <= 0) {
                    return;
               }
               // The limit is startIndex minus endIndex; with 10 and 4 at most 6 is accepted, and
               // 7 returns without buying.
               if (n > Sprite.slots[this.index].startIndex - Sprite.slots[this.index].endIndex) {
                    return;
               }
               // closeDialog runs only if buy returns without throwing.
               Game2.display.requests.buy((short) this.index, 1, n);
               Game2.closeDialog();
              
          } catch (Exception e) {
          }

     }

     private static int pickStepOffset(int step) {
          switch (step) {
               case 1:
                    return 359 - 358;
               case 2:
                    return 493 - 491;
               case 3:
                    return 66 - 63;
               case 4:
                    return 402 - 398;
               case 5:
                    return 7 - 2;
               default:
                    return 436 - 436;
          }
     }

     private final int index;
}
