/*
 * An Action bound to a GameState3 menu. Running it resets that menu, sends the local player id
 * over the display's connection, and installs a new left item whose ResetSessionCommand receives
 * this action. The item's label is the single entry of the strings table, decoded when the class
 * loads.
 */
package game.dorrara8;

import j.Static;

public final class OpenSettingsAction implements Action {
    private GameState3 menu;
    private static String[] strings;

    public OpenSettingsAction(GameState3 menuState) {
        this.menu = menuState;
    }

    public final void run4() {
        this.menu.resetState();
        // localPlayerId is cast to int before sending. This step runs after resetState and before
        // the new item is set.
        GameCanvas.display.connection.sendByteShortValue((int) GameCanvas.display.player.localPlayerId);
        // The index evaluates to 0, the table's only slot. The new LabeledItem replaces whatever
        // leftItem held after the reset.
        this.menu.leftItem = new LabeledItem(strings[480 - 399 - (530 - 182 ^ 0x14a) ^ (0x322 ^ 0x319)], new ResetSessionCommand(this));
    }

    private static int mapIndex(int i) {
        switch (i) {
            case 1:
                return 0xc5 ^ 0xc4;
            case 2:
                return 0x279 ^ 0x27b;
            case 3:
                return 0x350 ^ 0x353;
            case 4:
                return 360 - 356;
            case 5:
                return 471 - 13 ^ 0x1cf;
            default:
                return 0xf ^ 0xf;
        }
    }

    static {
        // Class registration runs before cinitclone fills strings, and both finish before any run4
        // can read the table.
        Static.regClass(265);
        cinitclone();
    }

    // XOR-decodes a packed table in which every entry is preceded by its length
    private static void decodeStrings(String packed, int key, String[] table, int offset) {
        char[] chars = packed.toCharArray();
        for (int pos = 828 - 455 ^ 0x175; pos < chars.length; pos++) {
            int mask;
            // The mask is chosen from seven values by position, so char 7 reuses the mask of char
            // 0.
            switch (pos % (812 - 805)) {
                case 0:
                    mask = (34241 - 562) ^ key;
                    break;
                case 1:
                    mask = (49040 - 389) ^ key;
                    break;
                case 2:
                    mask = (0x181 ^ 0x4890) ^ key;
                    break;
                case 3:
                    mask = (7542 - 57) ^ key;
                    break;
                case 4:
                    mask = (16294 - 518) ^ key;
                    break;
                case 5:
                    mask = (36955 - 284 ^ 0x7c) ^ key;
                    break;
                default:
                    mask = (0x281 ^ 0xd06c) ^ key;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ mask);
        }
        int index = 0x4a ^ 0x4a;
        int slot = offset;
        while (index < chars.length) {
            // Worked layout: 3,'a','b','c' yields one interned entry "abc" at table[offset]. A
            // further length char would fill table[offset + 1].
            int length = chars[index];
            table[slot] = new String(chars, index + 1, length).intern();
            index += length + 1;
            slot++;
        }
    }

    public static void cinitclone() {
        // The size evaluates to 1, and decodeStrings starts filling at offset 0.
        strings = new String[(739 - 62 - (778 - 562)) ^ (0x2c3 ^ 0x30f)];
        decodeStrings("", (47067 - 505 - (0x17a ^ 0x4d)) ^ (975 - 768),
                strings, 0x11e ^ 0x284 ^ (0xd6 ^ 0x34c));
        char[] chars = "".toCharArray();
        chars[288 - 277] ^= 30439 - 294;
        int i = (0x2be ^ 0x2878) << (0x123 ^ 0x133) | (28695 - 112);
    }

    public static void clears() {
    }
}
