/*
 * Item-selection action that sends the stored item id with a byte of 1 and a true flag through the
 * PacketSender singleton, then pops the screen.
 */
package game.dorrara8;

public final class ItemSelectCommand2 implements Action
{
    private final short itemId;
    
    /**
     * Keeps only the id; the screen argument is not stored.
     */
    public ItemSelectCommand2(final ItemScreen itemScreen, final short itemId) {
        this.itemId = itemId;
    }
    
    public final void run4() {
        // The packet goes out before the pop.
        PacketSender.getInstance().sendShortByteBool(this.itemId, (byte)1, true);
        GameCanvas.popScreen();
    }
    
    /**
     * Returns 1 through 5 as given, 0 for other values.
     */
    private static int codeFor(final int n) {
        switch (n) {
            default: {
                return 0;
            }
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
        }
    }
}
