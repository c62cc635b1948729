/*
 * Action tied to one Item that asks Game to show a dialog with the first table string and a
 * PlayerActionTask built from this action and that item. The static block registers the class
 * under id 299 and runs cinitclone, so stringTable is allocated before run5 can be called. The
 * Board2 constructor argument is accepted but not kept. Only the item is stored, and it is final.
 */
package dorrara;

import unnamed.Static;

public final class OpenMenuAction implements Action {
    private final Item target;
    private static String[] stringTable;
    
    static {
        Static.regClass(299);
        cinitclone();
    }

    public OpenMenuAction(Board2 view, Item item) {
        super();
        this.target = item;
    }

    public final void run5() {
        Game.showDialog(stringTable[0],new PlayerActionTask(this, target) );
    }

    private static int mapValue(int value) {
        switch(value) {
            case 1:
                // 649 ^ 648 is 1, so every case from 1 to 5 returns its input. Any other value
                // returns 0.
                return 649 ^ 648;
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

    // XORs every char with the key and a position-dependent mask, then splits length-prefixed entries
    private static void decodeStrings(String encoded, int cipherState, String[] out, int baseIndex) {
        char[] buf = encoded.toCharArray();
        int mask = 0;
        int i = 0;
        while (i < buf.length) {
            switch (i % 7) {
                case 0:
                    mask = 49002;
                    break;
                case 1:
                    mask = 60120;
                    break;
                case 2:
                    mask = 57383;
                    break;
                case 3:
                    mask = 9997;
                    break;
                case 4:
                    mask = 14759;
                    break;
                case 5:
                    mask = 48;
                    break;
                case 6:
                    mask = 4949;
                    break;
            }

            // cipherState is combined with a mask picked by i % 7, so the pattern repeats every
            // seven chars.
            buf[i] ^= cipherState ^ mask;
            i++;
        }

        // Each decoded entry is a length char followed by that many chars. A buffer [3, 'a', 'b',
        // 'c'] fills one slot with "abc".
        int cursor = 0;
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
     * Runs once from the static block. It creates a one-slot table and decodes into it from index
     * 0.
     */
    public static void cinitclone() {
        stringTable = new String[1];

        decodeStrings("", 45867, stringTable, 0);

        "".toCharArray()[12] ^= 31929;

        int y = 12727 << 16 | 11192;
    }

    public static void clears() {
    }
}
