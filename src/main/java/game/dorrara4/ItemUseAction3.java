/*
 * Menu action for an item list screen: it hides the menu and sends one request, with the request
 * type chosen by the screen's mode.
 */
package game.dorrara4;

public final class ItemUseAction3 implements Action {
    private ItemListScreen5 owner;

    public ItemUseAction3(ItemListScreen5 screen) {
        this.owner = screen;
    }

    public void execute() {
        Game.hideMenu();
        // Mode 1 sends the id of the item at the static selectedIndex; other modes send only the
        // mode value. In both branches the owner's sequence is incremented before it is sent, so
        // the first request carries 1 when sequence starts at 0.
        if (ItemListScreen5.getMode(this.owner) == 1) {
            PacketSender2.getInstance().sendBytePairAlt((int) ((Actor) this.owner.items.elementAt(ItemListScreen5.selectedIndex)).id, this.owner.sequence += 1);
        } else {
            PacketSender2.getInstance().sendResetBytes(ItemListScreen5.getMode(this.owner), this.owner.sequence += 1);
        }
    }

    private static int mapCaseValue(int value) {
        switch (value) {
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
