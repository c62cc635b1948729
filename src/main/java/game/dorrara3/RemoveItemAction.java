/*
 * Action that drops one pickup entry. It sends the entry's typeId with a zero byte through the
 * shared PacketSender2, shows a notice from its string table and removes the entry's row from the
 * owner's pickup list. Both the entry and its row index are fixed when the action is built.
 */
package game.dorrara3;

import d.Static;

public final class RemoveItemAction implements Action {
    private Board2 owner;
    private final ItemRecord entry;
    private final int index;
    private static String[] strings;

    static {
        // Class id 45 is registered and strings is filled at class load, before run reads
        // strings[0].
        Static.regClass(45);
        cinitclone();
    }

    public RemoveItemAction(Board2 owner, ItemRecord entry, int index) {
        this.owner = owner;
        this.entry = entry;
        this.index = index;
    }

    public final void run() {
        // The message goes out before the row is removed. index must still point at this entry's
        // row when run is called, because it is not looked up again.
        PacketSender2.getInstance().sendShortByteFlushIO(this.entry.typeId, (byte) 0);
        Game2.showNotice(strings[0], true);
        this.owner.pickups.removeElementAt(this.index);
    }

    /**
     * Passes 1 to 5 through and turns every other value into 0.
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
        // Each char is XORed with the key combined with one of seven masks, picked by position
        // modulo 7.
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 0xbd31;
                    break;
                case 1:
                    mask = 0xbd87;
                    break;
                case 2:
                    mask = 0x7fd5;
                    break;
                case 3:
                    mask = 0x8a0d;
                    break;
                case 4:
                    mask = 0xbe3f;
                    break;
                case 5:
                    mask = 0x8926;
                    break;
                default:
                    mask = 0x8f5b;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            // A length char opens each record; its chars fill one slot, and slots are filled in
            // order from offset.
            char length = chars[pos];
            pos++;
            table[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0xea0a, strings, 0);
        "".toCharArray()[2] ^= 0x2320;
        int seed = 0x05eb016a;
    }

    public static void clears() {}
}
