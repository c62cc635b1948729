/*
 * Moves one unit of a pooled slot entry into the owner board's active slot list. While fewer than
 * six slots are active, it enforces the board-wide cap, takes one from the entry's count, and
 * appends a slot that carries the entry's slotA. It then increments the first active slot with
 * that slotA, removes slots whose count is zero, and adds a copy with count 1 if no slot matched.
 * The one message string is unpacked by the static initializer before any run.
 */
package dorrara;

import unnamed.Static;

public final class EntryUpdateTask implements Action {
    static {
        // cinitclone must run here so that strings[0] exists before run5 can show its cap message.
        Static.regClass(98);
        cinitclone();
    }

    private Board2 owner;
    private final SlotData entry;
    private static String[] strings;

    public EntryUpdateTask(Board2 owner, SlotData entry) {
        this.owner = owner;
        this.entry = entry;
    }

    public final void run5() {
        // With six or more active slots, nothing is taken from the pool and only the merge below
        // runs.
        if (owner.activeSlots.size() < 6) {
            // When countFor(false) has reached the shared maxCount, a message is shown and neither
            // list changes.
            if (owner.countFor(false) >= Board2.maxCount) {
                Game.showMessage(strings[0]);
                return;
            }
            // One unit leaves the pool entry, and the entry is removed once its count falls to
            // zero or below; for example, count 1 becomes 0 and the entry is removed.
            entry.count -= 1;
            if (entry.count <= 0) {
                owner.slotPool.removeElement(entry);
            }

            // The new slot is built from slotB but given the entry's slotA, so the match loop
            // below finds it or an earlier slot with the same slotA.
            SlotData slot = new SlotData(entry.slotB);
            slot.slotA = entry.slotA;
            owner.activeSlots.addElement(slot);
        }

        int found = 0;
        // len is read after the possible append, so both loops include the appended slot.
        int len = owner.activeSlots.size();

        for (int j = 0; j < len; j++) {
            SlotData slot = (SlotData) owner.activeSlots.elementAt(j);
            // Only the first slot with a matching slotA is incremented.
            if (slot.slotA == entry.slotA) {
                slot.count += 1;
                found = 1;
                break;
            }
        }

        for (int j = 0; j < len; j++) {
            SlotData slot = (SlotData) owner.activeSlots.elementAt(j);
            // Only a count of exactly zero removes a slot; negative counts remain.
            if (slot.count == 0) {
                owner.activeSlots.removeElement(slot);
            }
        }

        // No match is possible after the append above, so this branch runs only when that step was
        // skipped.
        if (found == 0) {
            SlotData slot = new SlotData(entry.slotA);
            // All of the entry's fields are copied first, and the count is then forced to 1.
            SlotData.copyFrom(entry, slot);
            slot.count = 1;
            owner.activeSlots.addElement(slot);
        }
    }

    /**
     * Returns codes 1 through 5 unchanged and 0 for any other code.
     */
    private static int selectCode(int code) {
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

    // Unmasks the packed text, then splits it into strings that are each prefixed by their length
    private static void decodeStrings(String encoded, int key, String[] out, int start) {
        char[] c = encoded.toCharArray();
        for (int i = 0; i < c.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 63546;
                    break;
                case 1:
                    mask = 63745;
                    break;
                case 2:
                    mask = 5828;
                    break;
                case 3:
                    mask = 26792;
                    break;
                case 4:
                    mask = 46789;
                    break;
                case 5:
                    mask = 34870;
                    break;
                default:
                    mask = 43853;
                    break;
            }
            // The mask cycles by position modulo 7, so characters 0 and 7 are unmasked with the
            // same value.
            c[i] ^= key ^ mask;
        }
        int pos = 0;
        int outPos = start;
        while (pos < c.length) {
            // Each string's length is stored as one character ahead of its text, and pos skips
            // past both.
            char len = c[pos];
            pos++;
            // Interning lets equal decoded strings share one instance.
            out[outPos] = new String(c, pos, len).intern();
            pos += len;
            outPos++;
        }
    }

    public static void cinitclone() {
        // There is room for exactly one string, so the packed text has to hold exactly one
        // length-prefixed string.
        strings = new String[1];
        decodeStrings("", 18755, strings, 0);
        "".toCharArray()[3] ^= 17937;
    }

    /**
     * Does nothing.
     */
    public static void clears() {
    }

}
