/*
 * Action that sends a RecordEntry's subId through PacketSender.sendShort each time it runs.
 */
package game.dorrara8;

public final class PointUpdateAction implements Action
{
    /**
     * Entry whose subId is sent; fixed at construction.
     */
    private final RecordEntry score;
    
    public PointUpdateAction(final Board b, final RecordEntry score) {
        super();
        this.score = score;
    }
    
    public final void run4() {
        PacketSender.getInstance().sendShort((int)this.score.subId);
    }
    
    /**
     * Returns n for 1 to 5 and 0 for other values.
     */
    private static int lookupValue(final int n) {
        switch (n) {
            case 1: {
                return 504 - 503;
            }
            case 2: {
                return 472 - 377 ^ 0x5D;
            }
            case 3: {
                return 311 - 91 ^ 0xDF;
            }
            case 4: {
                return 962 - 958;
            }
            case 5: {
                return 0x175 ^ 0x170;
            }
            default: {
                return 535 - 104 ^ 0x1AF;
            }
        }
    }
}
