/*
 * Sends the active value of the screen's current target to the packet sender without flushing it.
 */
package dorrara;

public final class SelectCommand implements Action
{
    private GameScreen screen;
    
    public SelectCommand(final GameScreen screen) {
        this.screen = screen;
    }
    
    public final void run5() {
        // target must be an AnimatedActor, or the cast throws ClassCastException. A null target
        // throws NullPointerException when active is read.
        PacketSender.getInstance().sendByteNoFlush(((AnimatedActor)this.screen.target).active);
    }
    
    /**
     * Returns 1 through 5 unchanged (case 5 is 468 ^ 465 = 5) and 0 for any other input.
     */
    private static int screenCode(int n) {
        switch (n) {
            case 1: {
                return (260 - 6 ^ 0xff);
            }
            case 3: {
                return (543 - 263 ^ 0x11b);
            }
            case 5: {
                return (473 - 5 ^ 0x1d1);
            }
            case 4: {
                return 472 - 319 ^ 0x9d;
            }
            case 2: {
                return (878 - 876);
            }
            default: {
                return 737 - 254 ^ 0x1e3;
            }
        }
    }
}
