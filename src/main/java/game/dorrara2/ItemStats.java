/*
 * Holds an item's position, size, speed, flags, level and kind as public fields that other code
 * reads and writes directly.
 */
package game.dorrara2;

public final class ItemStats {

    public int posX;
    public int posY;
    public int width;
    public int height;
    public int speed;
    public int flags;
    public int level;
    public byte kind;

    public ItemStats() {
        this.flags = 0;
    }

    /**
     * The flags start at 0 and the position comes from the arguments; every other field keeps the
     * Java default of 0.
     */
    public ItemStats(final int posX, final int posY) {
        this.flags = 0;
        this.posX = posX;
        this.posY = posY;
    }

    private static int lookupStatCode(final int n) {
        switch (n) {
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
            default: {
                return 0;
            }
        }
    }
}
