/*
 * Reads the element under world.cursor in the selection's enemies vector and passes it to
 * sendShortAndBytes. An InventoryItem sends its stackLimit with a trailing 0, and anything else is
 * cast to ListEntry2 and sends its tileIndex with a trailing 1. The game is refreshed afterwards.
 */
package dorrara.game;

public final class UseItemCommand implements Action {
    
    private NextPageCommand selection;

    public UseItemCommand(NextPageCommand selection) {
        this.selection = selection;
    }

    public final void perform() {
        if (selection.world.enemies.elementAt(selection.world.cursor) instanceof InventoryItem) {
            final InventoryItem item = (InventoryItem) selection.world.enemies.elementAt(selection.world.cursor);
            PacketSender.getInstance().sendShortAndBytes(0, 0, 0, item.stackLimit, 0);
        } else {
            final ListEntry2 item = (ListEntry2) selection.world.enemies.elementAt(selection.world.cursor);
            PacketSender.getInstance().sendShortAndBytes(0, 0, 0, item.tileIndex, 1);
        }
        Game.refresh();
    }
    
}
