/*
 * Plain mutable record of a kind, a level and a weight; the one-argument constructor sets only
 * kind, leaving level and weight at 0.
 */
package game.dorrara4;

/**
 * Bản ghi gồm kind, level và weight.
 */
public final class Slot {

    public short kind;
    public short level;
    public int weight;

    public Slot() {
    }

    public Slot(short typeValue) {
        kind = typeValue;
    }

    /**
     * Returns x for 1 to 5 and 0 otherwise.
     */
    private static int codeFor(int x) {
        switch (x) {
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
