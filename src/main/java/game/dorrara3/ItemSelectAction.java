/*
 * Action bound to one item index of a Board2 pickup list. Running it uses that item on the player
 * through Game2.display, drops the selected list entry once the player's count for the item
 * reaches zero, and for indices 14 to 18 records when the item was picked and which one it was.
 * Those same indices are blocked with an alert while the player's items are locked.
 */
package game.dorrara3;

import d.Static;

public final class ItemSelectAction implements Action {
    private Board2 owner;
    private final int index;
    private static String[] strings;

    static {
        // Registers id 43 with Static and fills strings at class load, before run can show
        // strings[0].
        Static.regClass(43);
        cinitclone();
    }

    public ItemSelectAction(Board2 owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public final void run() {
        // The lock covers only indices 14 through 18 inclusive; other items are still used while
        // itemsLocked is set.
        if (Game2.display.player.itemsLocked && this.index >= 14 && this.index <= 18) {
            Game2.showAlert(strings[0]);
            return;
        }
        Game2.display.useItem(this.index);
        // Checked after useItem so that it sees the count useItem leaves. The removal uses
        // owner.selectedIndex, not this.index, so the selected row must be the one for this item.
        if (Game2.display.player.counts[this.index] == 0) {
            this.owner.pickups.removeElementAt(this.owner.selectedIndex);
        }
        // Stamps the current time and stores the index as a byte; all values from 14 to 18 fit in
        // a byte.
        if (this.index >= 14 && this.index <= 18) {
            Game2.display.player.lastTime = System.currentTimeMillis();
            Game2.display.player.selectedCode = (byte) this.index;
        }
    }

    /**
     * Gives back 1 to 5 as they are and 0 for every other value.
     */
    private static int boundedIndex(int value) {
        switch (value) {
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

    // Decodes the packed, length-prefixed strings into the table starting at offset.
    private static void decodeStrings(String packed, int key, String[] table, int offset) {
        char[] chars = packed.toCharArray();
        // Each char is XORed with the key and one of seven masks, chosen by position modulo 7.
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 0x69b4;
                    break;
                case 1:
                    mask = 0x369d;
                    break;
                case 2:
                    mask = 0xfb0c;
                    break;
                case 3:
                    mask = 0x428a;
                    break;
                case 4:
                    mask = 0x46fa;
                    break;
                case 5:
                    mask = 0x805d;
                    break;
                default:
                    mask = 0x3bc3;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            // Each record starts with its length char; one table slot is filled per record,
            // starting at offset.
            char length = chars[pos];
            pos++;
            table[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0x6c8b, strings, 0);
        "".toCharArray()[15] ^= 0x3439;
        int seed = 0x40eb5816;
    }

    public static void clears() {}
}
