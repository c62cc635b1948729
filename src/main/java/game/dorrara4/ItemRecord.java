/*
 * Holds one item entry (type id, variant, count, a private tag) and finds entries in the shared
 * WalkingCharacter.sendQueue by type id or by variant; copyInto moves the four data fields from
 * one record to another.
 */
package game.dorrara4;

public final class ItemRecord {
    public int count = 659 ^ 659;
    private int tag;
    public short typeId;
    public short variant;
    public boolean flagged = false;

    public ItemRecord(int typeId) {
        // The int is narrowed to a byte first, so the stored type id is sign-extended into
        // -128..127; for example 200 becomes -56.
        this.typeId = (short) (byte) typeId;
    }

    public ItemRecord() {
    }

    public static ItemRecord findByTypeId(short id) {
        ItemRecord record;
        // Linear scan that returns the first match or null; each queue element is cast to
        // ItemRecord, so any other element type in the queue throws ClassCastException.
        for (int i = 0; i < WalkingCharacter.sendQueue.size(); i++)
            if ((record = (ItemRecord) WalkingCharacter.sendQueue.elementAt(i)).typeId == id)
                return record;
        return null;
    }

    public static ItemRecord findByVariant(short variant) {
        ItemRecord record;
        for (int i = 0; i < WalkingCharacter.sendQueue.size(); i++)
            if ((record = (ItemRecord) WalkingCharacter.sendQueue.elementAt(i)).variant == variant)
                return record;
        return null;
    }

    /**
     * flagged is not copied, so dst keeps its own flag; dst is returned so the call can be
     * chained.
     */
    public static ItemRecord copyInto(ItemRecord src, ItemRecord dst) {
        dst.typeId = src.typeId;
        dst.count = src.count;
        dst.tag = src.tag;
        dst.variant = src.variant;
        return dst;
    }

    private static int selectConstant(int value) {
        switch (value) {
            case 1:
                return 208 - 207;
            case 2:
                return 487 - 485;
            case 3:
                return 458 ^ 457;
            case 4:
                return 545 - 91 ^ 450;
            case 5:
                return 821 - 347 ^ 479;
            default:
                return 310 - 310;
        }
    }
}
