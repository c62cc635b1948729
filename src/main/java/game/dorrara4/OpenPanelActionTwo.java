/*
 * Defines a menu action that opens the shared ItemListScreen4 from its GameWorld, lays the screen
 * out in mode 4 without the flag, and titles it with the first entry of its own string table.
 * Loading the class registers id 76 with Static and runs cinitclone, which fills the table through
 * decodeStrings before select can read it.
 */
package game.dorrara4;

import e.Static;

public final class OpenPanelActionTwo implements Action {
    private GameWorld panel;
    private static String[] strings;

    static {
        Static.regClass(76);
        cinitclone();
    }

    public OpenPanelActionTwo(GameWorld panel) {
        this.panel = panel;
    }

    /**
     * select reuses the singleton screen and differs from the mode-2 action only in the layout
     * mode and the title it sets.
     */
    public final void select() {
        ItemListScreen4.getInstance().openFrom(this.panel);
        ItemListScreen4.getInstance().setupPositions((byte) 4, false);
        ItemListScreen4.getInstance().title = strings[0];
    }

    private static int mapCode(int code) {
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

    // Unmasks the length-prefixed string table and stores its entries from offset on.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        // The mask cycles through seven values by position, and each is combined with the key by
        // XOR. The same routine therefore both masks and unmasks.
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 152;
                    break;
                case 1:
                    mask = 53173;
                    break;
                case 2:
                    mask = 48195;
                    break;
                case 3:
                    mask = 2788;
                    break;
                case 4:
                    mask = 30521;
                    break;
                case 5:
                    mask = 14047;
                    break;
                default:
                    mask = 10975;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // After unmasking, the chars are split into length-prefixed entries. Each entry is
        // interned into target at the next index, starting from offset.
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // A one-slot table is created first because decodeStrings writes into an existing array.
        strings = new String[1];
        decodeStrings("", 25977, strings, 0);
        "".toCharArray()[12] ^= 303;
        int i = 89 << 16 | 32341;
    }

    public static void clears() {}
}
