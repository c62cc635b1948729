/*
 * Holds the data for one sprite frame: its parts, x and y offsets, duration and byte-sized type,
 * flag, flip and visibility values.
 */
package game.dorrara4;

/**
 * Plain data holder for a frame and its parts.
 */
public final class SpriteFrame2 {
    public SpriteFrame3[] parts;
    public short offsetX;
    public short offsetY;
    public int duration;
    public byte type;
    public byte flags;
    public byte flipX;
    public byte visible;

    /**
     * flipX starts at 1 and visible at 0; parts stays null and the other numbers stay zero until
     * set.
     */
    public SpriteFrame2() {
        flipX = 1;
        visible = 0;
    }

    private static int flagIndex(int index) {
        switch (index) {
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
