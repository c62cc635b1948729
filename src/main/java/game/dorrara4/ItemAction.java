/*
 * When performed, sends command 12 with the held shop item's count. The GameState argument is not
 * kept.
 */
package game.dorrara4;

public final class ItemAction implements Action
{
    private final ShopItem item;
    public ItemAction( GameState state, ShopItem shopItem )
    {
        this.item = shopItem;
    }
    
    public final void perform()
    {
        PacketSender2.getInstance().sendCommand( 12, this.item.count );
    }
    
    // Returns the value itself for 1..5, otherwise 0.
    private static int indexOrZero(int item){switch(item){case 1:return 1;case 2:return 2;case 3:return 3;case 4:return 4;case 5:return 5;default:return 0;}}
}
