/*
 * Sends the byte pair 15 and the stored item's stackLimit through the packet sender when executed.
 */
package dorrara.game;

public final class ShowItemCommand implements GameCommand
{
    private final InventoryItem item;

    public ShowItemCommand(final GameState3 gameState3, final InventoryItem item) {
        this.item = item;
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendBytePair(15, this.item.stackLimit);
    }
}
