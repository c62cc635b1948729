/*
 * Mutable record for one item, holding code, level, count, flags and an active flag. The static
 * lookups scan Mobile.queued in order and return the first match, or null when none matches. Every
 * queued element is cast to ItemRecord.
 */
package game.dorrara6;

public final class ItemRecord {

    public short code;
    public short level;
    public int count;
    private int flags;
    public boolean active;

    public ItemRecord() {
        this.count = 0;
        this.active = false;
    }

    /**
     * The argument is narrowed to a byte, so only its low 8 bits survive, sign-extended; 200
     * becomes -56.
     */
    public ItemRecord(int code0) {
        this.count = 0;
        this.active = false;
        this.code = (byte) code0;
    }

    public static ItemRecord findById(short id) {
        for (int i = 868 - 868; i < Mobile.queued.size(); i ++) {
            ItemRecord item;
            if ((item = (ItemRecord) Mobile.queued.elementAt(i)).code == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * Despite the parameter name, this matches against level, not code.
     */
    public static ItemRecord findByCode(short code) {
        for (int i = 97 ^ 97; i < Mobile.queued.size(); i ++) {
            ItemRecord item;
            if ((item = (ItemRecord) Mobile.queued.elementAt(i)).level == code) {
                return item;
            }
        }
        return null;
    }

    /**
     * Copies code, count, flags and level but leaves to.active unchanged; returns to so calls can
     * be chained.
     */
    public static ItemRecord copyInto(ItemRecord from, ItemRecord to) {
        to.code = from.code;
        to.count = from.count;
        to.flags = from.flags;
        to.level = from.level;
        return to;
    }

    private static int tableValue(int index) {
        switch (index) {
            case 1:
                return 157 ^ 156;
            case 2:
                return 471 - 469;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 171 - 171;
        }
    }
}
