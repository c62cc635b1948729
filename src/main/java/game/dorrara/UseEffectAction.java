/*
 * Moves an item between a Board's lists, or applies it, depending on a mode fixed at construction.
 * In cancel mode, the work is handed entirely to Board.applyItem. Otherwise one unit of the entry
 * goes into world.applied: a matching typeId there gains one, or a copy with count 1 is added. The
 * entry then loses one, and it is taken out of world.pending when it reaches zero. Both paths end
 * with Board.refresh, unless a limit check shows a message and stops first. Class initialization
 * registers the class with Static and fills a one-entry text table.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class UseEffectAction implements Action {

    private Board world;
    /**
     * Picks the path in execute for the whole life of the action: true applies the entry, and
     * false moves one unit of it.
     */
    private final boolean cancelMode;
    /**
     * The entry's count is changed in place by execute.
     */
    private final ItemTemplate entry;
    private static String[] textTable;

    static {
        Static.regClass(217);
        cinitclone();
    }

    public UseEffectAction(Board board, boolean cancelMode, ItemTemplate itemTemplate) {
        this.world = board;
        this.cancelMode = cancelMode;
        this.entry = itemTemplate;
    }

    public final void execute() {
        if (!this.cancelMode) {
            int total = 0;
            Vector vector = null;
            int size = vector.size();
            for (int i = 0; i < size; i++) {
                StringRecord stringRecord = (StringRecord) vector.elementAt(i);
                // A record covers entry typeIds from record.count up to record.count + 5. For
                // example, a count of 10 covers typeIds 10 to 15.
                if (this.entry.typeId - stringRecord.count >= 0 && this.entry.typeId - stringRecord.count <= 5) {
                    int size2 = this.world.applied.size();
                    for (int j = 0; j < size2; j++) {
                        ItemTemplate itemTemplate;
                        // Applied items are summed only when their typeId falls in the same
                        // six-wide window as the record.
                        if ((itemTemplate = (ItemTemplate) this.world.applied.elementAt(j)).typeId - stringRecord.count >= 0
                                && itemTemplate.typeId - stringRecord.count <= 5) {
                            total += itemTemplate.count;
                        }
                    }
                    // On reaching the record's kind, the message is shown and execute returns
                    // before applied, entry or the refresh are touched.
                    if (total >= stringRecord.kind) {
                        Game3.showMessage(UseEffectAction.textTable[0]);
                        return;
                    }
                }
            }
            boolean found = false;
            int size3 = this.world.applied.size();
            for (int i = 0; i < size3; i++) {
                ItemTemplate itemTemplate2;
                // Only typeId is compared, and the loop stops at the first match, so at most one
                // applied entry gains a unit.
                if ((itemTemplate2 = (ItemTemplate) this.world.applied.elementAt(i)).typeId == this.entry.typeId) {
                    itemTemplate2.count += 1;
                    found = true;
                    break;
                }
            }
            if (!found) {
                ItemTemplate itemTemplate3 = new ItemTemplate(this.entry.typeId);
                // The count is assigned after copyFrom, so whatever copyFrom sets, the new applied
                // entry starts at 1.
                ItemTemplate.copyFrom(this.entry, itemTemplate3);
                itemTemplate3.count = 1;
                this.world.applied.addElement(itemTemplate3);
            }
            // The entry stays in pending while its count is above zero. The applied list holds a
            // separate copy or a matching entry, never this object, unless the two are the same
            // entry.
            this.entry.count -= 1;
            if (this.entry.count <= 0) {
                // Vector.removeElement removes the first element equal to entry, and leaves the
                // list unchanged if none is found.
                this.world.pending.removeElement(this.entry);
            }
        } else {
            // In this mode the world's lists are changed only by applyItem.
            Board.applyItem(this.world, this.entry);
        }
        // Runs after both paths, so the board is redrawn after any move or apply.
        Board.refresh(this.world);
    }

    // Unused lookup: returns the argument for 1..5, otherwise 0.
    private static int pickConstant(int callbackId) {
        switch (callbackId) {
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

    // XOR-decodes a sequence of length-prefixed strings into targetArray, starting at startIndex.
    private static void decodeStrings(String string, int obfKey, String[] targetArray, int startIndex) {
        char[] chars = string.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The masks repeat with period seven, and each is mixed with obfKey before it is
            // applied.
            switch (i % 7) {
                case 0:
                    mask = 31178 - 414;
                    break;
                case 1:
                    mask = 23147 - 151;
                    break;
                case 2:
                    mask = 5240 - 854;
                    break;
                case 3:
                    mask = 58345 - 946;
                    break;
                case 4:
                    mask = 27337 - 186 ^ 0x13E;
                    break;
                case 5:
                    mask = 14393 - 171 ^ 0x142;
                    break;
                default:
                    mask = 62009 - 32 ^ 0x16A;
                    break;
            }
            chars[i] ^= mask ^ obfKey;
        }
        int pos = 0;
        int entryIndex = startIndex;
        while (pos < chars.length) {
            // For example, the run [1,'q',2,'r','s'] yields "q" and "rs". A length that overruns
            // the array makes the String constructor throw.
            int length = chars[pos++];
            String result = new String(chars, pos, length).intern();
            targetArray[entryIndex++] = result;
            pos += length;
        }
    }

    public static void cinitclone() {
        // One slot holds the single limit message that execute shows.
        textTable = new String[1];
        UseEffectAction.decodeStrings("", 1100 - 200 ^ (16884 - 475 ^ 0x93), UseEffectAction.textTable, 0);
        "".toCharArray()[803 - 784] ^= 31220 - 485 ^ 0x1e;
        int combinedKey = (11621 - 189 ^ 0x17e) << 392 - 376 | 25351 - 446 ^ 0x119;
    }

    public static void clears() {
    }

}
