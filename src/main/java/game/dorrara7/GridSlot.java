/*
 * Mutable record of a grid cell: position, size, item count, flags, kind and a level byte, all
 * public and set by callers. Both constructors start flags at 0. The two-argument constructor also
 * sets x and y and leaves every other field at its Java default.
 */
package game.dorrara7;

public final class GridSlot {
    public int x;
    public int y;
    public int width;
    public int height;
    public int itemCount;
    public int flags;
    public int kind;
    public byte levelByte;

    public GridSlot() {
        this.flags = 0x1ea ^ 0x1ea;
    }

    public GridSlot(int x, int y) {
        this.flags = 525 - 423 ^ 0x66;
        this.x = x;
        this.y = y;
    }

    private static int codeValue(int value) {
        switch (value) {
            case 1:
                return 0x36f ^ 0x36e;
            case 2:
                return 0x319 ^ 0x31b;
            case 3:
                return 0x227 ^ 0x224;
            case 4:
                return 0x272 ^ 0x276;
            case 5:
                return 425 - 420;
            default:
                return 182 - 145 ^ 0x25;
        }
    }
}
