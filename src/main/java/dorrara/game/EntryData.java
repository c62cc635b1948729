/*
 * Plain holder of public fields: an index range, hint and label text, a timestamp, a column and
 * row position and an enabled flag.
 */
package dorrara.game;

public final class EntryData {
    public int startIndex;
    public int endIndex;
    public String hint;
    public String label;
    public long timestamp;
    public short column;
    public short row;
    public boolean enabled;

    /**
     * Maps 1 to 5 onto themselves and anything else to 0.
     */
    private static int mapCode(int index) {
        switch (index) {
            case 0x01:
                return 1;
            case 0x02:
                return 2;
            case 0x03:
                return 3;
            case 0x04:
                return 4;
            case 0x05:
                return 5;
            default:
                return 0;
        }
    }
}
