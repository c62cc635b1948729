/*
 * Plain holder of radar coordinates: an origin, a target, an offset, a span and a hit count
 * starting at 0.
 */
package game.dorrara3;

public final class RadarState {
    public int originX;
    public int originY;
    public int targetX;
    public int targetY;
    public int offsetX;
    public int offsetY;
    public int span;
    public int hits = 0x2ec ^ 0x2ec;

    /**
     * Returns n itself for 1 to 5 and 0 otherwise.
     */
    private static int emitDelta(int n) {
        switch (n) {
            case 1:
                return 0x312 ^ 0x313;
            case 2:
                return 952 - 950;
            case 3:
                return 0x20c ^ 0x20f;
            case 4:
                return 565 - 458 ^ 0x6f;
            case 5:
                return 5 ^ 0;
        }
        return 979 - 979;
    }
}
