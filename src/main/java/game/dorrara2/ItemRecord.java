/*
 * Holds one item's code, count, index and flag. The static lookups scan GameCanvas.activeSprites2
 * in order and cast every element to ItemRecord, so a non-ItemRecord element reached before a
 * match throws ClassCastException.
 */
package game.dorrara2;

public final class ItemRecord {
    public short code;
    public int count;
    private int extra;
    public short index;
    public boolean flagged;

    public ItemRecord() {
        this.count = 0;
        this.flagged = false;
    }

    public ItemRecord(int code) {
        this.count = 0;
        this.flagged = false;
        // The byte cast keeps only the low 8 bits as a signed value, so 200 is stored as -56.
        this.code = (byte)code;
    }

    /**
     * Returns the first element in list order whose code matches, or null when the list is empty
     * or has no match.
     */
    public static ItemRecord findByCode(short code) {
        for(int i = 0; i < GameCanvas.activeSprites2.size(); ++i) {
            ItemRecord record;
            if ((record = (ItemRecord)GameCanvas.activeSprites2.elementAt(i)).code == code) {
                return record;
            }
        }

        return null;
    }

    public static ItemRecord findByIndex(short index) {
        for(int i = 0; i < GameCanvas.activeSprites2.size(); ++i) {
            ItemRecord record;
            if ((record = (ItemRecord)GameCanvas.activeSprites2.elementAt(i)).index == index) {
                return record;
            }
        }

        return null;
    }

    /**
     * Copies every field except flagged into dst and returns dst, so dst keeps its own flag.
     */
    public static ItemRecord copyFrom(ItemRecord src, ItemRecord dst) {
        dst.code = src.code;
        dst.count = src.count;
        dst.extra = src.extra;
        dst.index = src.index;
        return dst;
    }

    private static int indexOrZero(int value) {
        switch (value) {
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
