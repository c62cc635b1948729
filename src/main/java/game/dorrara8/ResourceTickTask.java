/*
 * Moves one unit of a pending RecordEntry template into the board's slots. While there are fewer
 * than six slots, it checks the owned-count cap, takes one from the template and appends a new
 * slot of the same type. It then adds one to the first slot of that type and removes slots whose
 * count is zero. If no slot of that type was found, it appends a fresh copy with count 1.
 */
package game.dorrara8;

import j.Static;

public final class ResourceTickTask implements Action {
    private Board owner;
    private final RecordEntry template;

    public ResourceTickTask(Board owner, RecordEntry template) {
        this.owner = owner;
        this.template = template;
    }

    public final void run4() {
        if (owner.slots.size() < 6) {
            // At the Board.maxSlots cap, the message is shown and neither the template nor the
            // slots change.
            if (owner.countOwned(false) >= Board.maxSlots) {
                Game3.showMessage(stringTable[0]);
                return;
            }
            template.count -= 1;
            // A template at zero or below is removed from pendingEntries but is still used below
            // as the type to merge into.
            if (template.count <= 0) {
                owner.pendingEntries.removeElement(template);
            }
            RecordEntry slot = new RecordEntry(template.subId);
            slot.typeId = template.typeId;
            owner.slots.addElement(slot);
        }
        // Only the first slot with a matching typeId gets the extra unit. When the branch above
        // has just appended a slot, that slot or an earlier one of the same type always matches.
        boolean merged = false;
        for (int i = 0, count = owner.slots.size(); i < count; ++i) {
            RecordEntry entry = (RecordEntry) owner.slots.elementAt(i);
            if (entry.typeId != template.typeId) {
                continue;
            }
            entry.count += 1;
            merged = true;
            break;
        }
        for (int i = 0, size = owner.slots.size(); i < size; ++i) {
            RecordEntry entry = (RecordEntry) owner.slots.elementAt(i);
            if (entry.count == 0) {
                owner.slots.removeElement(entry);
            }
        }
        // Reached only when no slot of the template's type exists. With six or more slots this is
        // how the list grows past six.
        if (!merged) {
            RecordEntry copy = new RecordEntry(template.typeId);
            RecordEntry.copyInto(template, copy);
            copy.count = 1;
            owner.slots.addElement(copy);
        }
    }

    /**
     * Maps 1 to 5 to themselves and every other value to 0.
     */
    private static int decodeCode(int code) {
        switch (code) {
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

    private static String[] stringTable;

    static {
        Static.regClass(98);
        cinitclone();
    }

    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", 18755, stringTable, 0);
        "".toCharArray()[3] ^= 17937;
        int packed = 0x706C1636;
    }

    /**
     * Characters are XORed with seed ^ a key chosen by i % 7, then split into length-prefixed,
     * interned strings starting at start.
     */
    private static void decodeStrings(String encrypted, int seed, String[] result, int start) {
        char[] buffer = encrypted.toCharArray();
        for (int i = 0; i < buffer.length; i++) {
            int key;
            switch (i % 7) {
            case 0:
                key = 63546;
                break;
            case 1:
                key = 63745;
                break;
            case 2:
                key = 5828;
                break;
            case 3:
                key = 26792;
                break;
            case 4:
                key = 46789;
                break;
            case 5:
                key = 34870;
                break;
            default:
                key = 43853;
                break;
            }
            buffer[i] ^= seed ^ key;
        }
        // each entry is stored as its length followed by its characters
        int index = 0;
        for (int entry = start; index < buffer.length; entry++) {
            int length = buffer[index++];
            result[entry] = (new String(buffer, index, length)).intern();
            index += length;
        }
    }

}
