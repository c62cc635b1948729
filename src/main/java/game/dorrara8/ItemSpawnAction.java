/*
 * Action that sends the entry at the page's viewRight position through PacketSender.sendQuint and
 * then closes the dialog. The page's screenWidth, maxY and bonusIds go with every send. The last
 * two arguments are the entry's bonus and 0 for a GameItem, or its code and 1 for a SlotData.
 */
package game.dorrara8;

public final class ItemSpawnAction implements Action
{
    private NextPageCommand context;
    
    public ItemSpawnAction(final NextPageCommand context) {
        super();
        this.context = context;
    }
    
    public final void run4() {
        // The items vector holds GameItem or SlotData entries; any other type at viewRight makes
        // the cast below throw ClassCastException.
        if (this.context.page.items.elementAt(this.context.page.viewRight) instanceof GameItem) {
            final GameItem gameItem = (GameItem)this.context.page.items.elementAt(this.context.page.viewRight);
            PacketSender.getInstance().sendQuint(this.context.page.screenWidth, this.context.page.maxY, this.context.page.bonusIds, gameItem.bonus, 745 - 361 ^ 0x180);
        }
        else {
            final SlotData slotData = (SlotData)this.context.page.items.elementAt(this.context.page.viewRight);
            PacketSender.getInstance().sendQuint(this.context.page.screenWidth, this.context.page.maxY, this.context.page.bonusIds, slotData.code, 0x12A ^ 0x12B);
        }
        // Reached after either branch; an exception from a cast or a send skips it and leaves the
        // dialog open.
        GameCanvas.closeDialog();
    }
    
    /**
     * 1 to 5 map to themselves, all else to 0.
     */
    private static int lookupValue(final int n) {
        switch (n) {
            case 1: {
                return 6 ^ 7;
            }
            case 2: {
                return 656 - 511 ^ 147;
            }
            case 3: {
                return 0x23A ^ 0x239;
            }
            case 4: {
                return 0x72 ^ 0x76;
            }
            case 5: {
                return 343 - 338;
            }
            default: {
                return 143 - 143;
            }
        }
    }
}
