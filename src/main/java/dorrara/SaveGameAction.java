/*
 * Action bound to a Board2 that shows a new Item on that board at position 80, 120 and then closes
 * the menu. The Item is built from the current board's icon and the first table string. The static
 * block registers the class under id 300 and runs cinitclone before any instance exists, so
 * stringTable is allocated when run5 reads it.
 */
package dorrara;

import unnamed.Static;

public final class SaveGameAction implements Action {
    private Board2 game;
    private static String[] stringTable;
    
    static {
        Static.regClass(300);
        cinitclone();
    }

    public SaveGameAction(Board2 game) {
        this.game = game;
    }

    public final void run5() {
        // Board2.current supplies the icon while this.game is the board passed to showItem, so the
        // two can be different boards.
        Board2.showItem(this.game, Item.create(Board2.current.icon, stringTable[0]),
            80,
            120);
        // The menu closes only after the item has been handed to showItem.
        Game.closeMenu();
    }

    private static int mapValue(int value) {
        switch(value) {
            case 1:
                // 613 ^ 612 is 1, so inputs 1 to 5 return themselves and any other input returns
                // 0.
                return 613 ^ 612;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 534 ^ 534;
        }
    }

    // XORs every char with the key and a position-dependent mask, then splits length-prefixed entries
    private static void decodeStrings(String encoded, int cipherState, String[] out, int baseIndex) {
        char[] buf = encoded.toCharArray();
        int mask = 0;
        int i = 0;
        while (i < buf.length) {
            switch (i % 7) {
                case 0:
                    mask = 17454;
                    break;
                case 1:
                    mask = 34854;
                    break;
                case 2:
                    mask = 43139;
                    break;
                case 3:
                    mask = 32312;
                    break;
                case 4:
                    mask = 12373;
                    break;
                case 5:
                    mask = 13372;
                    break;
                case 6:
                    mask = 26088;
                    break;
            }

            // Each char is XORed with cipherState and a mask picked by i % 7. Applying the same
            // XOR again restores the original char.
            buf[i] ^= cipherState ^ mask;
            i++;
        }

        // The XOR pairs cancel to 0, so parsing starts at the first char. Each entry is a length
        // char followed by its chars, as in [2, 'o', 'k'] giving "ok".
        int cursor = 56 ^ 56 ^ 463 ^ 463;
        int entryIndex = baseIndex;
        while (cursor < buf.length) {
            char entryLen = buf[cursor];
            cursor++;
            out[entryIndex] = new String(buf, cursor, entryLen).intern();
            cursor += entryLen;
            entryIndex++;
        }
    }

    /**
     * Called once by the static initializer. It allocates one slot and decodes into it from index
     * 0.
     */
    public static void cinitclone() {
        stringTable = new String[1];

        decodeStrings("", 51422, stringTable, 0);
        "".toCharArray()[8] ^= 28325;
        int y = 16022 << 16 | 2143;
    }

    public static void clears() {
    }
}
