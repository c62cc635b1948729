/*
 * An Action that adds one unit of a slot's item to the owner Board's listA. When listA holds fewer
 * than six records, it first calls countItems(false) and either spends one from the slot or shows
 * a message and stops. It then increments the matching record in listA, removes records whose
 * count is zero, and appends a copy of the slot with count 1 when no record matched.
 */
package game.dorrara5;

import f.Static;

public final class QueueUpdater implements Action {

    private Board owner;
    private final ItemRecord slot;
    private static String[] strings;

    static {
        Static.regClass(245);
        cinitclone();
    }

    public QueueUpdater(Board board, ItemRecord record) {
        owner = board;
        slot = record;
    }

    public final void execute() {
        // Worked case: with 5 records and countItems returning -1, a slot count of 1 becomes 0,
        // the slot leaves activeTasks and a new record with the slot's index joins listA.
        if (owner.listA.size() < 929 - 923) {
            int index = owner.countItems((902 - 472 ^ 0x1ae) != 0);
            if (index < 0) {
                ItemRecord qi;
                slot.count -= 0x15e ^ 0x15f;
                if (slot.count <= 0) {
                    owner.activeTasks.removeElement(slot);
                }
                (qi = new ItemRecord(slot.kind)).index = slot.index;
                owner.listA.addElement(qi);
            } else {
                // A non-negative countItems result blocks the add: the single decoded string is
                // shown and listA is left as it was.
                Game.showMessage(strings[(162 - 75 ^ 0x134) - (0x1f3 ^ 0x90)]);
                return;
            }
        }
        // Set to 1 once a record with the slot's index is found; only the first such record is
        // incremented.
        int qi = 138 - 138;
        int n = owner.listA.size();
        for (int idx = 69 - 69; idx < n; ++idx) {
            ItemRecord q;
            if ((q = (ItemRecord) owner.listA.elementAt(idx)).index == slot.index) {
                q.count += 346 - 302 ^ 0x2d;
                qi = 0x2e9 ^ 0x2e8;
                break;
            }
        }
        // Records left at count 0 are removed from listA.
        for (int idx = 659 - 659; idx < n; ++idx) {
            final ItemRecord item = (ItemRecord) owner.listA.elementAt(idx);
            if (item.count == 0) {
                owner.listA.removeElement(item);
            }
        }
        // No record with this index existed, so a copy of the slot with count 1 is appended.
        if (qi == 0) {
            ItemRecord ir = new ItemRecord(slot.index);
            ItemRecord.copyFrom(slot, ir);
            ir.count = 592 - 218 ^ 0x177;
            owner.listA.addElement(ir);
        }
    }

    /**
     * Returns idx unchanged for 1 through 5 and 0 for any other value.
     */
    private static int codeForIndex(int idx) {
        switch (idx) {
            case 0 | 1:
                return 667 - 368 ^ 0x12a;
            case 0 | 2:
                return 0x2d3 ^ 0x2d1;
            case 0 | 3:
                return 996 - 993;
            case 0 | 4:
                return 253 - 66 ^ 0xbf;
            case 0 | 4 | 1:
                return 722 - 717;
        }
        return 436 - 52 ^ 0x180;
    }

    /**
     * XORs each char with shift and a code chosen by idx % 7, then splits the buffer into
     * length-prefixed strings stored in dst from index i.
     */
    private static void decodeStrings(String src, int shift, String[] dst, int i) {
        final char[] buf = src.toCharArray();
        for (int idx = 0 + 0 + 0 + 0; idx < buf.length; idx++) {
            final int code;
            switch (idx % (0x393 ^ 0x394)) {
                case 0 + 0 + 0 + 0 + 0 + 0:
                    code = 14796 - 267 ^ 0x78;
                    break;
                case 0 + 0 + 1 + 0 + 0:
                    code = 38677 - 295;
                    break;
                case 0 + 0 + 0 + 0 + 2:
                    code = 19829 - 434 ^ 0x37;
                    break;
                case 0 + 3:
                    code = 29132 - 973;
                    break;
                case 0 + 4 + 0 + 0:
                    code = 43045 - 494 ^ 0x5e;
                    break;
                case 0 + 1 + 0 + 4 + 0:
                    code = 8663 - 139;
                    break;
                default:
                    code = 37500 - 453 ^ 0xf7;
            }
            buf[idx] ^= (char) (shift ^ code);
        }
        int k = 0 + 0;
        for (int id = i; k < buf.length; id++) {
            final char len = buf[k++];
            dst[id] = new String(buf, k, len).intern();
            k += len;
        }
    }

    public static void cinitclone() {
        // Allocates a one-element array and decodes into it starting at index 0.
        strings = new String[(893 - 415 ^ 0x18e) - (0x299 ^ 0x2d6)];
        decodeStrings("", 0x252 ^ 0x175 ^ (0x3b ^ 0x2047), strings, 678 - 281 - (1251 - 968) ^ (119 - 110 ^ 0x7b));
        final int seed = (0x242 ^ 0x6873) << (0x2b8 ^ 0x2a8) | 0x28c ^ 0x4ba0;
    }

    public static void clears() {
    }
}
