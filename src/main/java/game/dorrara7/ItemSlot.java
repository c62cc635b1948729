/*
 * Holds one inventory slot: type id, sub id, count and flags. The two find methods scan the shared
 * Walker.slots list in order and return the first match or null. copyFrom copies the stored fields
 * from one slot into another.
 */
package game.dorrara7;

public final class ItemSlot {

    // <Fields>
    public short typeId;
    public short subId;
    public int count;
    private int flags;
    public boolean active;
    // </Fields>

    public ItemSlot() {
        // New slots start empty and inactive.
        this.count = 0;
        this.active = false;
    }

    public ItemSlot(int typeId) {
        this.count = 0;
        this.active = false;
        this.typeId = (byte)typeId;
    }

    /**
     * Linear scan; with duplicate type ids the earliest slot wins.
     */
    public static ItemSlot findByTypeId(short typeId) {
        for(int i = 0; i < Walker.slots.size(); ++i) {
            ItemSlot slot;
            if((slot = (ItemSlot)Walker.slots.elementAt(i)).typeId == typeId) {
                return slot;
            }
        }

        return null;
    }

    public static ItemSlot findBySubId(short subId) {
        for(int i = 0; i < Walker.slots.size(); ++i) {
            ItemSlot slot;
            if((slot = (ItemSlot)Walker.slots.elementAt(i)).subId == subId) {
                return slot;
            }
        }

        return null;
    }

    /**
     * Copies type, sub id, count and flags; active is left as it was, and target is returned for
     * chaining.
     */
    public static ItemSlot copyFrom(ItemSlot source, ItemSlot target) {
        target.typeId = source.typeId;
        target.count = source.count;
        target.flags = source.flags;
        target.subId = source.subId;
        return target;
    }

    /**
     * Maps 1 to 5 onto themselves, other values to 0.
     */
    private static int shiftFor(int cls) {
        switch(cls) {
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
