/*
 * Mutable record whose three public fields are read and written directly.
 */
package dorrara.game;

// ListEntry2 — holds two shorts and an int
public final class ListEntry2 {

    public short tileIndex;
    public short tileCount;
    public int ticks;

    public ListEntry2() {}

    /**
     * Sets only tileIndex; tileCount and ticks stay zero.
     */
    public ListEntry2(short tileIndex) {
        this.tileIndex = tileIndex;
    }

    /**
     * Any index outside 1 to 5 maps to 0.
     */
    private static int mapIndex(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
