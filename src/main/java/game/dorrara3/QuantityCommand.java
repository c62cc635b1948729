/*
 * Handles the confirm action of a quantity dialog for one shop slot: it reads the typed number
 * and, if it fits what is left in the slot, sends the purchase and closes the dialog.
 */
package game.dorrara3;

public final class QuantityCommand
        implements Action
{
    
    /**
     * Only the slot index is kept; the shop argument is not stored.
     */
    public QuantityCommand(ShopSession2 shop, int index)
    {
        slot = index;
    }
    
    public final void confirmPurchase()
    {
        try
        {
            int i;
            // Accepted quantities run from 1 to limit minus used, so for limit 10 and used 7 only
            // 1 to 3 pass. Zero, larger values and text that fails to parse leave the dialog open,
            // with the parse error swallowed by the catch below.
            if ((i = Integer.parseInt(Game2.inputDialog.inputField.getText())) > 0)
                if (i <= Sprite.slots[slot].limit - Sprite.slots[slot].used)
                {
                    Game2.display.sender.send((short) slot, 1, i);
                    Game2.closeDialog();
                    return;
                }
            
        }
        catch (Exception exception)
        {
        }
    }
    private final int slot;

    /**
     * Returns the selector for 1 to 5 and 0 for any other value.
     */
    private static int caseValue(int selector)
    {
        switch (selector)
        {
            default:
            case 0:
                return 0;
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
        }
    }
}
