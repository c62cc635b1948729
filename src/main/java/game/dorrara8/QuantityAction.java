/*
 * Action that reads an amount from Game3.inputDialog's text field and, if it is in range for the
 * stored item index in MapWalker.items3, adds it to the shop list and closes the input.
 */
package game.dorrara8;

public final class QuantityAction implements Action
{
    private final int itemIndex;
    
    public QuantityAction(final ListenTask listenTask, final int itemIndex) {
        this.itemIndex = itemIndex;
    }
    
    @Override
    public final void perform() {
        try {
            final int amount;
            // The valid range is 1 to quantity minus reserved. With quantity 10 and reserved 3,
            // amounts 1..7 pass and 8 returns at once.
            if ((amount = Integer.parseInt(Game3.inputDialog.textField.getText())) <= 0 || amount > MapWalker.items3[this.itemIndex].quantity - MapWalker.items3[this.itemIndex].reserved) {
                return;
            }
            Game3.display.shopList.addItem((short)this.itemIndex, 1, amount);
            // Reached only after addItem, so input that is out of range or not a number leaves
            // closeInput uncalled. Parse errors are caught and ignored by the empty handler.
            Game3.closeInput();
        }
        catch (Exception ex) {}
    }
    
    private static int lookupConstant(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
