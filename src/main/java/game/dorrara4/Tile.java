/*
 * Plain holder for a position, kind, level, size, sprite and flags. Every constructor sets kind 0,
 * level 1, width -1 and the same negative sprite value, and leaves height at 0.
 */
package game.dorrara4;

public final class Tile {

    public int x;
    public int y;
    public byte kind;
    public byte level;
    public short width;
    public short height;
    public int sprite;
    public byte flags;

    public Tile(int i, int j) {
        kind = (byte) (0x353 ^ 0x353);
        level = (byte) (355 - 354);
        width = (short) (0x110 ^ 0xfffffeef);
        sprite = -531 - 172 ^ 0x159;
        x = i;
        y = j;
    }

    /**
     * The third argument becomes flags, narrowed to a byte so only its low eight bits survive.
     */
    public Tile(int i, int j, int k) {
        kind = (byte) (0x22 ^ 0x22);
        level = (byte) (435 - 378 ^ 0x38);
        width = (short) (0x14b ^ 0xfffffeb4);
        sprite = 0x11b ^ 0xfffffd03;
        x = i;
        y = j;
        flags = (byte) k;
    }

    /**
     * Leaves x, y and flags at 0.
     */
    public Tile() {
        kind = (byte) (629 - 266 ^ 0x16b);
        level = (byte) (968 - 967);
        width = (short) (78 - 79);
        sprite = -172 - 450^0x18a;
    }

}
