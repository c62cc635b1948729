/*
 * Mutable record of a position, kind, speed on each axis, timer, flags and frame bound parts.
 * Every field starts at zero or null except speedX, which starts at 1.
 */
package game.dorrara;

/**
 * Plain data holder for a positioned entry made of frame parts.
 */
public final class PositionData {
    public short x, y;
    public byte kind;
    public byte speedX = 1;
    public byte speedY = 0;
    public int timer;
    public FrameBounds[] parts;
    public byte flags;

    private static int constant(int i) {
        switch (i) {
        case 1:
            return 1;
        case 2:
            return 2;
        case 3:
            return 3;
        case 4:
            return 4;
        case 5:
            return 5;
        default:
            return 0;
        }
    }

}
