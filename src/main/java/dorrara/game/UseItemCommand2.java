/*
 * Sends the item id with byte 1 and false through PacketSender, then closes the screen; the
 * dispatcher argument is ignored.
 */
package dorrara.game;

public final class UseItemCommand2 implements MenuAction
{
    private final short itemId;
    
    public UseItemCommand2(final MessageDispatcher dispatcher, final short itemId) {
        this.itemId = itemId;
    }
    
    @Override
    public final void perform() {
        PacketSender.getInstance().sendShortByteBool(this.itemId, (byte)(196 + 89 - 284), false);
        Game.closeScreen();
    }
}
