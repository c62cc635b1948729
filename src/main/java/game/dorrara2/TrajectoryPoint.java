/*
 * Holds a segment from a start point to an end point derived from an angle, plus a done flag that
 * starts false.
 */
package game.dorrara2;

public final class TrajectoryPoint
{
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public boolean done;
    
    public TrajectoryPoint(final EffectLayer efb, final int startX, final int startY, final int n) {
        this.startX = startX;
        this.startY = startY;
        // Both ends scale the MathUtil.cos and sin results by 100 / 1024 (96 ^ 4 and 1269 ^ 245),
        // multiplying first so integer division loses less. For example, a cos result of 512 gives
        // endX = startX + 50.
        this.endX = this.startX + MathUtil.cos(n) * (381 - 285 ^ 4) / (1765 - 496 ^ 0xf5);
        this.endY = this.startY + MathUtil.sin(n) * (0x2a ^ 0x4e) / (0x27e ^ 0x67e);
    }
    
    /**
     * Returns 1 to 5 unchanged and 0 for other input.
     */
    private static int selectValue(final int n) {
        switch (n) {
            case 1: {
                return 0x80 ^ 0x81;
            }
            case 2: {
                return 0x17c ^ 0x17e;
            }
            case 3: {
                return 0x155 ^ 0x156;
            }
            case 4: {
                return 0x33f ^ 0x33b;
            }
            case 5: {
                return 0x2d8 ^ 0x2dd;
            }
            default: {
                return 359 - 171 ^ 0xbc;
            }
        }
    }
}
