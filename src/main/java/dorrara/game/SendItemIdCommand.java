/*
 * Sends the byte pair 13 and the stored item's stackLimit through the packet sender when executed.
 */
package dorrara.game;

public final class SendItemIdCommand implements GameCommand
{
    private final InventoryItem item;

    public SendItemIdCommand(final GameState3 gameState3, final InventoryItem item) {
        this.item = item;
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendBytePair(13, this.item.stackLimit);
    }
}
