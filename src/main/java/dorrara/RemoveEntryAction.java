/*
 * An Action that removes one pickup from a Board2. run5 first passes the entry's slotB and the
 * byte 1 to PacketSender.sendShortByteFlush2. It then shows strings[0] through
 * Game.displayMessage. Finally it deletes the element at the stored index from level.pickups. The
 * one-slot string table is built by cinitclone in the static initializer, so it exists before any
 * instance runs.
 */
package dorrara;

import unnamed.Static;

public final class RemoveEntryAction implements Action    {

    private final SlotData entity;
    private final int index;
    private Board2 level;
    private static String[] strings;

    public final void run5() {
        PacketSender.getInstance().sendShortByteFlush2(this.entity.slotB, (byte) 1);
        Game.displayMessage(RemoveEntryAction.strings[0], true);
        // The index is captured at construction, so this entry must still sit at that position
        // when run5 executes. If earlier removals have shifted the list, a different element is
        // deleted. An index past the end makes Vector.removeElementAt throw
        // ArrayIndexOutOfBoundsException.
        this.level.pickups.removeElementAt(this.index);
    }

    private static int mapIndexToValue(final int idx) {
        int result_ = 0;
        switch (idx) {
            case 0:
                result_ = 0;
                break;
            case 1:
                result_ = 1;
                break;
            case 2:
                result_ = 2;
                break;
            case 3:
                result_ = 3;
                break;
            case 4:
                result_ = 4;
                break;
            case 5:
                result_ = 5;
                break;
            default:
                result_ = 0;
                break;
        }
        return result_;
    }

    // Each decoded entry is a length char followed by that many chars.
    private static void decodeStrings(final String s, final int key, final String[] target, final int offsetIdx) {
        // Each char is XORed with key XOR one of seven masks chosen by position mod 7. For
        // example, position 8 uses the case 1 mask, since 8 % 7 = 1.
        final char[] src = s.toCharArray();
        for (int i = 0; i < src.length; ++i) {
            int m;
            switch (i % 7) {
                case 0:
                    m = 43001;
                    break;
                case 1:
                    m = 26425;
                    break;
                case 2:
                    m = 60636;
                    break;
                case 3:
                    m = 3669;
                    break;
                case 4:
                    m = 41183;
                    break;
                case 5:
                    m = 20976;
                    break;
                default:
                    m = 62639;
                    break;
            }
            src[i] = (char)(src[i] ^ (key ^ m));
        }
        int idx = 0;
        int pos = offsetIdx;
        // Each entry is read as a length char followed by that many chars, then interned and
        // stored in the next target slot from offsetIdx. For example, decoded {3,'x','y','z'}
        // stores "xyz". The target array must already have room for every entry.
        while (idx < src.length) {
            final int len = src[idx++];
            target[pos++] = new String(src, idx, len).intern();
            idx += len;
        }
    }

    public static void cinitclone() {
        // Sized to one slot because run5 reads only index 0.
        RemoveEntryAction.strings = new String[1];
        decodeStrings("", 690, RemoveEntryAction.strings, 0);
        final String s = "";
        s.toCharArray()[8] ^= 0xE8F;
        int seed = 29556 << 16 | 12056;
    }

    static {
        Static.regClass(95);
        cinitclone();
    }

    /**
     * The level, entry and index are expected to agree: entry is the pickup at position idx in
     * lvl.pickups. No check enforces this.
     */
    public RemoveEntryAction(final Board2 lvl, final SlotData entry, final int idx) {
        this.level = lvl;
        this.entity = entry;
        this.index = idx;
    }

    public static void clears() {
    }
}
