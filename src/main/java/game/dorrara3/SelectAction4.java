/*
 * Action that closes the open menu and sends the list screen's choice as a packet.
 */
package game.dorrara3;

public final class SelectAction4 implements Action {

    private ItemListScreen3 action;

    public SelectAction4(ItemListScreen3 action) {
        this.action = action;
    }

    @Override
    public final void execute() {
        Game2.closeMenu();
        if (ItemListScreen3.getMode(this.action) == 1) {
            // In mode 1 the selected item's cursorCol2 is sent; state is incremented first, so the
            // new value goes out.
            PacketSender2.getInstance().sendByteValues((int) ((Actor) this.action.items.elementAt(ItemListScreen3.selectedIndex)).cursorCol2, this.action.state += 1);
        } else {
            PacketSender2.getInstance().sendBytePairReset(ItemListScreen3.getMode(this.action), this.action.state += 1);
        }
    }
}
