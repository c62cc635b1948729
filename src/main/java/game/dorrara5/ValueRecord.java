/*
 * A plain mutable record of a kind, a value and a level; the short constructor sets only kind, so
 * value and level stay 0.
 */
package game.dorrara5;

public final class ValueRecord {

    public ValueRecord() {
    }

    public ValueRecord(short kId) {
        kind = kId;
    }
    public short kind;
    public int value;
    public short level;

    /**
     * Maps 1 through 5 to themselves and any other value to 0; the case for 5 is listed before the
     * case for 4.
     */
    private static int codeForIndex(int idx) {
        switch (idx) {
            case 0 | 1:
                return 0x40 ^ 0x41;
            case 0 | 2:
                return 55 - 46 ^ 0xb;
            case 0 | 3:
                return 911 - 908;
            case 0 | 4 | 1:
                return 431 - 53 ^ 0x17f;
            case 0 | 4:
                return 769 - 304 ^ 0x1d5;
        }
        return 452 - 452;
    }
}
