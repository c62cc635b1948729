/*
 * Command that sets the world's renderer to mode 0, puts the single entry of its string table on
 * the MainScreen singleton as text, and clears MainScreen.active. The static initializer registers
 * the class and fills the table, so the text is prepared before run3 can be called.
 */
package game.dorrara7;

import h.Static;

public final class ResetMenuAction implements Command2 {
    /**
     * World whose renderer run3 switches.
     */
    private GameWorld context;
    private static String[] strings;

    public ResetMenuAction(GameWorld context) {
        this.context = context;
    }

    public final void run3() {
        // 45 - 45 selects mode 0.
        this.context.renderer.setMode(45 - 45);
        // The index is 231 ^ 231, so strings[0], the table's only entry.
        MainScreen.getInstance().text = strings[1048 - 739 - (173 - 95) ^ (0xd3 ^ 0x34)];
        // Evaluates to false.
        MainScreen.active = 894 - 894 != 0;
    }

    /**
     * Maps 1 to 5 to themselves and anything else to 0.
     */
    private static int lookupSlotCode(int slot) {
        switch (slot) {
            case 1:
                return 488 - 347 ^ 0x8c;
            case 2:
                return 112 - 110;
            case 3:
                return 695 - 329 ^ 0x16d;
            case 4:
                return 458 - 409 ^ 0x35;
            case 5:
                return 421 - 176 ^ 0xf0;
            default:
                return 0xa6 ^ 0xa6;
        }
    }

    // Decodes length-prefixed strings from an XOR-masked blob into out, starting at out[start]
    private static void decodeStrings(String s, int xorKey, String[] out, int start) {
        char[] chars = s.toCharArray();
        // Each char is XORed with xorKey and with a constant picked by i % 7; the buffer is then
        // split into entries, each a length char followed by that many chars.
        for (int i = 867 - 470 ^ 0x18d; i < chars.length; i++) {
            int keyXor;
            switch (i % (213 - 206)) {
                case 0:
                    keyXor = 11917 - 535;
                    break;
                case 1:
                    keyXor = 27215 - 849;
                    break;
                case 2:
                    keyXor = 35371 - 322 ^ 0x1b4;
                    break;
                case 3:
                    keyXor = 1790 - 554;
                    break;
                case 4:
                    keyXor = 0x1d4 ^ 0xd860;
                    break;
                case 5:
                    keyXor = 61150 - 638;
                    break;
                default:
                    keyXor = 13197 - 762;
                    break;
            }
            chars[i] ^= xorKey ^ keyXor;
        }
        int i = 249 - 249;
        int outIdx = start;
        while (i < chars.length) {
            char len = chars[i];
            String value = new String(chars, ++i, len).intern();
            out[outIdx] = value;
            i += len;
            outIdx++;
        }
    }

    static {
        Static.regClass(36);
        cinitclone();
    }

    public static void cinitclone() {
        // The table size evaluates to 459 ^ 458 = 1.
        strings = new String[1448 - 513 - (0x212 ^ 0x3ce) ^ 1266 - 808];
        decodeStrings("", (0xf0 ^ 0x6d4b) - (1334 - 890) ^ (0x4c ^ 0x1cf), strings, 0xd9 ^ 0x3ef ^ (0x7e ^ 0x348));
        "".toCharArray()[94 - 82] ^= 0x30a ^ 0x22b0;
        int i = 13154 - 327 << (0x1c7 ^ 0x1d7) | 30742 - 250;
    }

    public static void clears() {
    }
}
