/*
 * Holds one record with typeId, subId, count, flags and a dirty flag. Two linear searches over
 * ItemTable2.pending return the first entry whose typeId or subId matches, or null when none does.
 */
package game.dorrara8;

// ===========================================================================
// RecordEntry.java — one entry of ItemTable2.pending, looked up by typeId
// or subId.
// ===========================================================================

public final class RecordEntry {

    public short   typeId;
    public short   subId;
    public int   count;
    private int flags;
    public boolean dirty;

 public RecordEntry() {
        count = 0;
        dirty = false;
    }

    /**
     * The argument is narrowed to a byte before it is stored, so 300 becomes 44 and 200 becomes
     * -56.
     */
    public RecordEntry(int ignored) {
        count = 0;
        dirty = false;
        typeId = (byte) ignored;
    }

/**
 * Each element of pending is cast to RecordEntry, so any other element type throws
 * ClassCastException.
 */
public static RecordEntry findByTypeId(short typeId) {
        for (int i = 0; i < ItemTable2.pending.size(); i++) {
            RecordEntry r = (RecordEntry) ItemTable2.pending.elementAt(i);
            if (r.typeId == typeId)
                return r;
    }
        return null;
    }

public static RecordEntry findBySubId(short s) {
    for (int i = 0; i < ItemTable2.pending.size(); i++) {
        RecordEntry r = (RecordEntry) ItemTable2.pending.elementAt(i);
        if (r.subId == s) {
            return r;
        }
    }
    return null;
}

/**
 * Copies everything but dirty, so target keeps its own dirty flag, and returns target.
 */
public static RecordEntry copyInto(RecordEntry source, RecordEntry target) {
        target.typeId = source.typeId;
        target.count  = source.count;
        target.flags  = source.flags;
        target.subId  = source.subId;
        return target;
    }

/**
 * Returns c for 1..5 and 0 for anything else.
 */
private static int selectConstant(int c) {
    switch (c) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
    }
}
}
