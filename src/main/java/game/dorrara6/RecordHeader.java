/*
 * Plain holder of public fields for a record's position, time, flags, kind, enabled state, name
 * and label.
 */
package game.dorrara6;

public final class RecordHeader {
    public int rowIndex;
    public int colIndex;
    public long timestamp;
    public short flags;
    public short recordKind;
    public boolean enabled;
    public String name;
    public String label;

    /**
     * Maps 1 to 5 to themselves and any other key to 0.
     */
    private static int decodeFlag(int key) {
        switch (key) {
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
