/*
 * Plain data holder for an animated sprite: start position, kind, frame array, duration, direction
 * and flags. Fields are public with no accessors, and the direction defaults to dirX 1 and dirY 0.
 */
package game.dorrara6;

public final class SpriteFrame2 {
    private static int constValue(final int n) {
        switch (n) {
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

    public short startX;

    public short startY;

    public byte kind;

    public FrameData2[] frames;

    public int duration;

    public byte dirX = 1;

    public byte dirY = 0;

    public byte flags;
}
