/*
 * Plain holder of an item's timestamp, width and height, start and end indices, label, tooltip and
 * enabled flag, plus a private method that maps 1 to 5 onto themselves.
 */
package game.dorrara;

public final class ItemInfo {
    public long timestamp;
    public short width, height;
    public int startIndex, endIndex;
    public String label, tooltip;
    public boolean enabled;

    private static int mapSlotA(int i) {
        switch (i) {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }
}
