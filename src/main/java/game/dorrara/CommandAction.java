/*
 * Action that flushes game state and then sends the owner's text-list offset with a zero byte
 * through the packet sender.
 */
package game.dorrara;

public final class CommandAction implements Action
{
    private MenuBuilder game;
    
    public CommandAction(final MenuBuilder g) {
        this.game = g;
    }
    
    @Override
    public final void perform() {
        // State is flushed before the packet is sent, so the send follows the flush.
        Game.flushState();
        // The offset is taken from the menu builder's owner at perform time and narrowed to int.
        PacketSender.getInstance().sendShortByteInt((int)TextListScreen.getOffset(this.game.owner), (byte)0);
    }
    
    /**
     * Returns n for 1 through 5 and 0 otherwise, for example 4 gives 4 and 0 gives 0.
     */
    private static int selectConstant(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
