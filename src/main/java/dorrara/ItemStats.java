/*
 * Plain record of an item's kind, value range, rank, level, slot, cost and flags. The two-argument
 * constructor sets only minValue and maxValue and leaves the other ints at zero.
 */
package dorrara;

public final class ItemStats {

    public byte kind;
    public int minValue;
    public int maxValue;
    public int rank;
    public int level;
    public int slot;
    public int cost;
    public int flags=0;

    public ItemStats() {}

    public ItemStats(int minVal, int maxVal) {
        minValue = minVal;
        maxValue = maxVal;
    }

    private static int mapCode(int input) {
        switch (input) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }
}
