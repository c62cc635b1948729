/*
 * Moves one unit from a pending slot into the board's item list when run. With fewer than six
 * items, a non-negative canAdd(false) shows a notice and stops; otherwise the pending count drops,
 * the slot leaves board.slots at zero, and a copy is appended. Afterwards the first item with the
 * same slotA gains one, zero-count items are removed, and a count-1 entry is added if none
 * matched.
 */
package dorrara;

import unnamed.Static;

/**
 * Moves the pending slot into the board's item list, stacking onto an entry with the same id.
 */
public final class QueueUpdater implements Action {

    private Board board;
    private final SlotData pending;

    /**
     * Table filled once by the static initialiser; entry 0 is the notice shown when canAdd returns
     * a non-negative value.
     */
    private static String[] strings;

    static {
        Static.regClass(245);
        QueueUpdater.cinitclone();
    }

    public QueueUpdater(Board board, SlotData pending) {
        this.board = board;
        this.pending = pending;
    }

    private static int codeForUpdater(int step) {
        switch (step) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // Unmasks the source characters, then splits them into length-prefixed strings.
    private static void decodeStrings(String source, int seed, String[] target, int start) {
        char[] chars = source.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 14521;
                    break;
                }
                case 1: {
                    mask = 38382;
                    break;
                }
                case 2: {
                    mask = 19444;
                    break;
                }
                case 3: {
                    mask = 28159;
                    break;
                }
                case 4: {
                    mask = 42601;
                    break;
                }
                case 5: {
                    mask = 8524;
                    break;
                }
                default: {
                    mask = 36928;
                    break;
                }
            }
            // Each char is XORed with the seed and with one of seven masks chosen by its position
            // modulo 7, so positions 0 and 7 share a mask.
            chars[i] = (char) (mask ^ chars[i] ^ seed);
        }
        int i = 0;
        int slot = start;
        // The unmasked chars form records of one length char followed by that many chars; unmasked
        // 2,'a','b',1,'c' would store "ab" then "c" in consecutive slots from start.
        while (i < chars.length) {
            char length = chars[i];
            i++;
            target[slot] = new String(chars, i, length).intern();
            i += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 9051, strings, 0);
        "".toCharArray()[13] ^= 17571;
        int marker = 27185 << 16 | 18732;
    }

    public static void clears() {
    }

    public final void run5() {
        if (this.board.items.size() < 6) {
            if (this.board.canAdd(false) >= 0) {
                Game.notify(strings[0]);
                return;
            }
            // Example: with two items and canAdd returning -1, a pending count of 1 drops to 0,
            // the slot leaves board.slots, and a third item is appended before the scan below.
            this.pending.count--;
            if (this.pending.count <= 0) {
                this.board.slots.removeElement(this.pending);
            }
            SlotData copy = new SlotData(this.pending.slotB);
            copy.slotA = this.pending.slotA;
            this.board.items.addElement(copy);
        }
        // Also runs when the list holds six or more entries; then the pending slot is left
        // untouched and only the item list changes.
        boolean found = false;
        int size = this.board.items.size();
        int i = 0;
        while (i < size) {
            SlotData attachSlot = (SlotData)this.board.items.elementAt(i);
            if (attachSlot.slotA == this.pending.slotA) {
                attachSlot.count += 1;
                found = true;
                break;
            }
            i++;
        }
        i = 0;
        while (i < size) {
            SlotData attachSlot = (SlotData)this.board.items.elementAt(i);
            if (attachSlot.count == 0) {
                this.board.items.removeElement(attachSlot);
            }
            i++;
        }
        // With no matching entry, a new entry takes the pending slot's data via SlotData.copyFrom
        // and starts at a count of one.
        if (!found) {
            SlotData entry = new SlotData(this.pending.slotA);
            SlotData.copyFrom(this.pending, entry);
            entry.count = 1;
            this.board.items.addElement(entry);
        }
    }
}
