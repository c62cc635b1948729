/*
 * A menu action that sets the canvas-wide triggered flag and writes the byte 1 under the first
 * entry of a string table. The static block calls Static.regClass and then cinitclone, which
 * builds that table once at class load. decodeStrings does the building: it unmasks a packed char
 * array and splits it into length-prefixed entries.
 */
package game.dorrara8;

import j.Static;

/**
 * Action that raises the canvas flag and writes a stored byte setting.
 */
public final class Bootstrap implements Action {
    /**
     * Table with one slot, filled by cinitclone; run4 reads only index 0.
     */
    private static String[] strings;

    static {
        Static.regClass(112);
        cinitclone();
    }

    public Bootstrap(MenuBuildAction2 owner) {}

    public final void run4() {
        GameCanvas.triggered = true;
        // Index works out to (532 - 253) ^ 279 = 0 and the value to 99 ^ 98 = 1.
        SaveManager.writeByte(
                strings[(0x31e ^ 0x10a) - (121 - 47 ^ 0xb7) ^ 504 - 225],
                420 - 321 ^ 0x62);
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other input; for example, 5 gives 150 ^ 147 = 5.
     */
    private static int indexValue(int value) {
        switch (value) {
            case 1:
                return 101 - 100;
            case 2:
                return 581 - 220 ^ 0x16b;
            case 3:
                return 0x107 ^ 0x104;
            case 4:
                return 744 - 740;
            case 5:
                return 458 - 308 ^ 0x93;
            default:
                return 0x81 ^ 0x81;
        }
    }

    // Unmasks the packed table, then reads entries as a length char followed by that many chars.
    private static void decodeStrings(String encoded, int key, String[] out, int idx) {
        char[] data = encoded.toCharArray();
        for (int i = 0x22e ^ 0x22e; i < data.length; i++) {
            int mask;
            // Seven masks rotate by position (463 ^ 456 = 7), so char 9 uses the case 2 mask; each
            // char is XORed with key ^ mask.
            switch (i % (765 - 302 ^ 0x1c8)) {
                case 0:
                    mask = 3198 - 166;
                    break;
                case 1:
                    mask = 0x179 ^ 0x37e9;
                    break;
                case 2:
                    mask = 50188 - 177 ^ 0x2d;
                    break;
                case 3:
                    mask = 803 - 784;
                    break;
                case 4:
                    mask = 35978 - 649;
                    break;
                case 5:
                    mask = 275 - 273 ^ 0x55;
                    break;
                default:
                    mask = 0x18f ^ 0xe165;
                    break;
            }
            data[i] ^= key ^ mask;
        }
        int p = 556 - 147 ^ 0x199;
        int k = idx;
        while (p < data.length) {
            char l = data[p];
            // An entry is one length char followed by that many chars, so a length of 3 at p
            // yields chars p+1 to p+3 and moves p on by 4.
            out[k] = new String(data, p + 1, l).intern();
            p += l + 1;
            k++;
        }
    }

    public static void cinitclone() {
        // (397 - 283) ^ 115 = 1 slot, which matches the single index 0 that run4 reads.
        strings = new String[(0x130 ^ 0xbd) - (1125 - 842) ^ (0xac ^ 0xdf)];

        decodeStrings("", 17279 - 583 - (241 - 23 ^ 0x16f), strings,
                0x391 ^ 0x2f4 ^ (679 - 182 ^ 0x94));

        "".toCharArray()[572 - 289 ^ 0x112] ^= 29270 - 298 ^ 0xb5;
        int packed = (15720 - 385 ^ 0xf6) << 993 - 977 | 27460 - 129 ^ 0x197;
    }

    public static void clears() {
    }
}
