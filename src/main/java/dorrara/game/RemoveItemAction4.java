/*
 * When executed, this action sends the item's level with byte 1 through sendIdByte, shows
 * strings[0] as a message, and then removes the entry at the stored index from the state's pickups
 * vector. The index is fixed at construction, so pickups must not have shifted before execute runs
 * or a different entry is removed. removeElementAt throws if the index is no longer in range. The
 * static initializer registers the class and fills the one-entry string table before any instance
 * runs.
 */
package dorrara.game;

import i.Static;

public final class RemoveItemAction4 implements Action {
    /**
     * The GameState3 whose pickups vector execute shrinks.
     */
    private GameState3 menu;
    private final Item2 item;
    /**
     * Position of the item in pickups at the time the action was built.
     */
    private final int index;
    private static String[] strings;

    static {
        Static.regClass(95);
        cinitclone();
    }

    public RemoveItemAction4(GameState3 state, Item2 item, int index) {
        this.menu = state;
        this.item = item;
        this.index = index;
    }

    public final void execute() {
        NetworkSender.getInstance().sendIdByte(this.item.level, (byte) 1);
        Game3.showMessage(strings[0], true);
        // Removal comes after the send and the message, so the entry is gone only once both calls
        // have returned.
        this.menu.pickups.removeElementAt(this.index);
    }

    // Maps 1..5 to itself and anything else to 0
    private static int codeForSlot(int value) {
        // For example, 4 returns 4, while 0 or 10 return 0.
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

    // XORs the characters with a rotating key, then splits the result into length-prefixed strings
    private static void decodeStrings(String encoded, int key, String[] dest, int start) {
        char[] buffer = encoded.toCharArray();
        // Each char is XORed with key and one of seven fixed values picked by i % 7.
        for (int i = 0; i < buffer.length; ++i) {
            int v;
            switch (i % 7) {
                case 0:
                    v = 0xA7F9;
                    break;
                case 1:
                    v = 0x6739;
                    break;
                case 2:
                    v = 0xECDC;
                    break;
                case 3:
                    v = 0x0E55;
                    break;
                case 4:
                    v = 0xA0DF;
                    break;
                case 5:
                    v = 0x51F0;
                    break;
                default:
                    v = 0xF4AF;
                    break;
            }

            buffer[i] ^= key ^ v;
        }

        int i = 0;
        int idx = start;
        // After the XOR, each entry is a length char followed by that many chars, written to dest
        // from start upward.
        while (i < buffer.length) {
            int len = buffer[i++];
            dest[idx++] = new String(buffer, i, len).intern();
            i += len;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        
        // Key 690, and entries are stored from index 0 into the one-slot table.
        decodeStrings("", 690, strings, 0);
        "".toCharArray()[8] ^= 3727;
        int seed = 0x73742F18;
    }

    public static void clears() {
        
    }
}
