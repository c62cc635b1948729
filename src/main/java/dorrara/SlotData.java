/*
 * Holds one slot record: two short keys, a count, a hidden extra value and an active flag. The
 * static finders scan ItemTable2.slots in order and return the first record whose key matches, or
 * null.
 */
package dorrara;

public final class SlotData {
	public short slotA
;
    public short slotB;
    public int count ;
    private int extra;
    public boolean active;

    public SlotData() {
        this.count = 0;
        this.active = false;
    }

    public SlotData(int slotA) {
        this.count = 0;
        this.active = false;
        // The byte cast keeps only the low 8 bits, sign-extended; for example, 300 is stored as 44
        // and 200 as -56.
        this.slotA = (byte) slotA;
    }

    public static SlotData findByA(short slotA) {
        for (int i = 0; i < ItemTable2.slots.size(); i++) {
            SlotData data = (SlotData) ItemTable2.slots.elementAt(i);
            if (data.slotA == slotA) {
                return data;
            }
        }
        return null;
    }

    public static SlotData findByB(short slotB) {
        for (int i = 0; i < ItemTable2.slots.size(); i++) {
            SlotData data = (SlotData) ItemTable2.slots.elementAt(i);
            if (data.slotB == slotB) {
                return data;
            }
        }
        return null;
    }

    /**
     * Copies every field except active into dst and returns dst, so the result can be used inline.
     */
    public static SlotData copyFrom(SlotData src, SlotData dst) {
        dst.slotA = src.slotA;
        dst.count = src.count;
        dst.extra = src.extra;
        dst.slotB = src.slotB;
        return dst;
    }
}
