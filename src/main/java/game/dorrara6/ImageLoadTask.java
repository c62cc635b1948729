/*
 * Action that, when run, shows the shared text popup with the first entry of its string table as
 * prompt, and passes a MenuAction that carries the stored pixel array and offset as the confirm
 * action. The static initializer registers the class and then fills the string table, so the table
 * is ready before any run2 call reads it. decodeStrings fills the table: it unmasks each char and
 * then splits the result into length-prefixed runs.
 */
package game.dorrara6;

import g.Static;

public final class ImageLoadTask implements Action {

    public final MapScreen scene;


    public ImageLoadTask(MapScreen scene, short[] pixels, int offset) {
        this.scene = scene; this.pixels = pixels; this.offset = offset;
    }

    public final void run2() {
        // Input mode 0, max length 25 (402 ^ 395), fixed width true; the prompt is strings[0],
        // since 392 ^ 392 is 0.
        Game.textPopup.open(strings[612 - 135 - (656 - 450 ^ 0x9b) ^ (5 ^ 0x18d)], new MenuAction(this, pixels, offset), 473 - 473, 756 - 354 ^ 0x18b, (600 - 209 ^ 390) != 0);
        // open only lays out the popup, so making it the active popup is left to this caller.
        Game.activePopup = Game.textPopup;
    }

    /**
     * Returns i for 1 to 5 and 0 for any other argument.
     */
    private static int constantFor(int i) {
        swtch:
        {
            switch (i) {
                default:
                    return 0;

                case 1: // '\001'
                    return 8 ^ 9;

                case 2: // '\002'
                    return 930 ^ 928;

                case 3: // '\003'
                    return 466 - 324 ^ 0x8d;

                case 4: // '\004'
                    return 537 - 253 ^ 0x118;

                case 5: // '\005'
                    return 565 ^ 560;
            }
        }
    }

    // XOR-decodes length-prefixed strings into table, starting at index
    private static void decodeStrings(String string, int len, String table[], int index) {
        char chars[] = string.toCharArray();
        int mask;
        for (int i = 173 ^ 173; i < chars.length; i++) {

            switch (i % (539 - 532)) {
                case 0:
                    mask = 16601 - 113;
                    break;

                case 1:
                    mask = 54309 - 530;
                    break;

                case 2:
                    mask = 0x37b ^ 0x9aed;
                    break;

                case 3:
                    mask = 0x390 ^ 0x60d0;
                    break;

                case 4:
                    mask = 25956 - 885;
                    break;

                case 5:
                    mask = 64601 - 161;
                    break;

                default:
                    mask = 0x45 ^ 0x9990;
                    break;
            }
            // Each char is XORed with len and with a mask that repeats every 7 positions, so
            // unmasking needs the same len the caller used.
            chars[i] ^= len ^ mask;
        }


        int j = 0x81 ^ 0x81;

        // Each run is one length char followed by that many chars. A length past the end throws
        // StringIndexOutOfBoundsException, and more runs than table slots throw
        // ArrayIndexOutOfBoundsException.
        while (j < chars.length) {
            int k = chars[j];
            j++;
            table[index] = (new String(chars, j, k)).intern();
            j += k;
            index++;
        }

    }

    public static void cinitclone() {
        // The table has length 1 (153 ^ 152) and is filled from index 0.
        strings = new String[(852 - 429 ^ 0xf0) - (823 - 633) ^ (346 - 121 ^ 0x79)];
        decodeStrings("", 5692 - 291 - (552 - 302 ^ 0x126) ^ (0x3e4 ^ 0x203), strings, (831 - 286 ^ 0x105) - (1471 - 469 ^ 0xce));
        "".toCharArray()[973 - 971] ^= 12714 - 225 ^ 0x1e0;
        int j = (12911 - 126 ^ 0xe1) << 492 - 476 | 23490 - 956;
    }

    public static void clears() {

    }

    private static String strings[];

    private final int offset;

    private final short pixels[];

    static {
        Static.regClass(307);
        cinitclone();
    }
}
