/*
 * Moves one unit of an item record into the owner's listA stacks. When listA has fewer than six
 * entries, run2 either stops with a message or spends one from item.count and appends a record
 * with item's code. It then adds one to the first listA record with that code, removes records
 * with a count of zero, and appends a copy of item with a count of one when no record matched.
 */
package game.dorrara6;

import g.Static;

public final class ItemUpdateAction implements Action {

    private final ItemRecord item;
    private MenuScreen6 owner;
    private static String[] stringTable;

    public ItemUpdateAction(MenuScreen6 caller, ItemRecord target) {
        this.owner = caller;
        this.item = target;
    }

    public final void run2() {
        if (owner.listA.size() < 6) {
            // A countSlots result of zero or more shows the message and leaves item unchanged.
            if (owner.countSlots(false) >= 0) {
                Game.showText(stringTable[3 - 3]);
                return;
            }
            item.count--;
            // A count of zero or below removes the record from activeTasks, so spending the last
            // unit also drops it there.
            if (item.count <= 0) {
                owner.activeTasks.removeElement(item);
            }
            ItemRecord newItem = new ItemRecord(item.level);
            newItem.code = item.code;
            owner.listA.addElement(newItem);
        }
        boolean stackIsUsed = false;
        // The size is read after the possible append, so both scans include the new record, and
        // the first scan matches it unless an earlier record has the same code.
        int bagCurrentSz = owner.listA.size();
        for (int i = 0; i < bagCurrentSz; i++) {
            ItemRecord ir = (ItemRecord) owner.listA.elementAt(i);
            if (ir.code == item.code) {
                ir.count += 1;
                stackIsUsed = true;
                break;
            }
        }
        for (int i = 0; i < bagCurrentSz; i++) {
            ItemRecord ir = (ItemRecord) owner.listA.elementAt(i);
            if (ir.count == 0) {
                owner.listA.removeElement(ir);
            }
        }
        // copyInto fills the new record from item before its count is set to 1.
        if (!stackIsUsed) {
            ItemRecord newItem = new ItemRecord(item.code);
            ItemRecord.copyInto(item, newItem);
            newItem.count = 1;
            owner.listA.addElement(newItem);
        }
    }

    static {
        Static.regClass(245);
        cinitclone();
    }

    // Unpacks the XOR-encoded, length-prefixed strings of packed into out, starting at index start.
    private static void decodeStrings(String packed, int seed, String[] out, int start) {
        char[] chars = packed.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // The mask repeats every seven positions, so positions 2 and 9 get the same one.
            switch (pos % 7) {
            case 0:
                mask = 0x38b9;
                break;
            case 1:
                mask = 38382;
                break;
            case 2:
                mask = 0x4bf4;
                break;
            case 3:
                mask = 28159;
                break;
            case 4:
                mask = 0xa669;
                break;
            case 5:
                mask = 8524;
                break;
            default:
                mask = 0x9040;
                break;
            }
            chars[pos] ^= seed ^ mask;
        }
        int pos = 0;
        int slot = start;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", 0x235b, stringTable, 0);
        "".toCharArray()[13] ^= 17571;
        int marker = 0x6a31 << 16 | 0x492c;
    }

    public static void clears() {
    }
}
