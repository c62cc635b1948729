/*
 * Buys a typed quantity of one sprite type from the shop. Execute reads the input dialog's text
 * and checks it against that type's free capacity, then passes it to Game.display.shop.buy and
 * closes the dialog.
 */
package game.dorrara2;

public final class BuyQuantityAction2 implements Action
{
    private final int amount;

    public BuyQuantityAction2(final ListenerRegistrar listenerRegistrar, final int amount) {
        super();
        this.amount = amount;
    }
    
    public final void execute() {
        try {
            final int quantity;
            // Only 1 up to capacity minus used passes. With capacity 10 and used 7, inputs 1 to 3
            // buy and 4 returns early. Non-numeric text throws inside the try and is caught, so
            // the dialog stays open in both cases.
            if ((quantity = Integer.parseInt(Game.inputDialog.textField.getText())) <= 0 || quantity > GameCanvas.spriteTypes[this.amount].capacity - GameCanvas.spriteTypes[this.amount].used) {
                return;
            }
            Game.display.shop.buy((short)this.amount, 507 - 328 ^ 0xB2, quantity);
            Game.closeDialog();
        }
        catch (Exception ex) {}
    }

    /**
     * Returns n for 1 through 5 and 0 for any other value.
     */
    private static int constantFor(final int n) {
        switch (n) {
            case 1:
                return (0x167 ^ 0x166);
            case 2:
                return 491 - 489;
            case 3:
                return (572 - 461 ^ 0x6C);
            case 4:
                return 461 - 457;
            case 5:
                return 456 - 182 ^ 0x117;
            default:
                return (0x1A4 ^ 0x1A4);
        }
    }
}
