/*
 * Keeps a point's current x and y together with a center that is offset from the start along an
 * angle.
 */
package game.dorrara6;

public final class MovingPoint {

    public int x;
    public int y;
    /**
     * Starts false in every new instance.
     */
    public boolean active;

    public int centerX;
    public int centerY;

    public MovingPoint(EffectSequence owner, int startX, int startY, int angle) {
        this.x = startX;
        this.y = startY;
        // Multiplies by 100 before dividing by 1024 so integer division truncates only once. For
        // example, a cos value of 512 puts centerX 50 units right of startX.
        this.centerX = startX + GeometryUtil.cos(angle) * (381 - 285 ^ 4) / (1765 - 496 ^ 0xf5);
        this.centerY = startY + GeometryUtil.sin(angle) * (0x2a ^ 0x4e) / (0x27e ^ 0x67e);
    }

    private static int selectValue(int v) {
        // Unused.
        switch (v) {
            case 1: return 0x80 ^ 0x81;
            case 2: return 0x17c ^ 0x17e;
            case 3: return 0x155 ^ 0x156;
            case 4: return 0x33f ^ 0x33b;
            case 5: return 0x2d8 ^ 0x2dd;
            default: return 359 - 171 ^ 0xbc;
        }
    }
}
