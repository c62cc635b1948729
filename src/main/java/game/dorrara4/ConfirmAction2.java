/*
 * Sends the list's selected entry with sendFiveFields and then closes the menu. A ShopItem goes
 * out with its itemId and a last field of 0; anything else is sent as a DropInfo with its id and
 * 1.
 */
package game.dorrara4;

public final class ConfirmAction2 implements Action {

    private ListScrollCheckAction list;

    public ConfirmAction2(ListScrollCheckAction list) {
        this.list = list;
    }

    public final void perform() {
        if (this.list.list.items.elementAt(this.list.list.selected) instanceof ShopItem) {
            ShopItem shopItem = (ShopItem)this.list.list.items.elementAt(this.list.list.selected);
            PacketSender2.getInstance().sendFiveFields(this.list.list.menuType, this.list.list.sourceId, this.list.list.targetId, shopItem.itemId, 0);
        } else {
            // Any selection that is not a ShopItem must be a DropInfo, or this cast throws.
            DropInfo drop = (DropInfo)this.list.list.items.elementAt(this.list.list.selected);
            PacketSender2.getInstance().sendFiveFields(this.list.list.menuType, this.list.list.sourceId, this.list.list.targetId, drop.id, 1);
        }

        Game.closeMenu();
    }
}
