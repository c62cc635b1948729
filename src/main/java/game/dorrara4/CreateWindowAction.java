/*
 * Builds an action that hands Game.dialog a callback tied to one slot and then makes that dialog
 * the active one. Class loading calls Static.regClass and then cinitclone, which sizes the
 * one-entry string table and fills it through decodeStrings. execute reads entry 0 as the dialog
 * text. Constructing an instance first initializes the class, so the table is filled before any
 * execute call.
 */
package game.dorrara4;

import e.Static;

/**
 * Opens the game's dialog with a {@link BulkBuyAction} callback for the stored slot and makes it the
 * active dialog.
 */
public final class CreateWindowAction implements Action {
    private final int slot;
    private static String[] strings;

    static {
        Static.regClass(48);
        cinitclone();
    }

    /**
     * Only the slot is kept; execute later passes it to the BulkBuyAction it builds.
     */
    public CreateWindowAction(Screen screen, int slot) {
        this.slot = slot;
    }

    public final void execute() {
        // The index folds to (172 - 25) ^ 147 = 0, the single table entry; the last argument, 198
        // - 197 != 0, is true.
        Game.dialog.open(strings[(0xb5 ^ 0x19) - (246 - 133 ^ 0x68) ^ (390
                - 243)], new BulkBuyAction(this, slot), 667 - 188 ^ 0x1dc, 0x7d ^ 0x77, 198 - 197 != 0);
        TextDialog dialog;
        // Assigning after open makes the same TextDialog instance that was just opened the active
        // dialog.
        Game.activeDialog = dialog = Game.dialog;
    }

    /**
     * Each case folds to its own label, e.g. 327 - 93 = 234 and 234 ^ 0xe8 = 2, so inputs 1
     * through 5 return themselves and any other input returns 0.
     */
    private static int codeFor(int i) {
        switch (i) {
            case 1:
                return 35 - 34;

            case 2:
                return 327 - 93 ^ 0xe8;

            case 3:
                return 0x10c ^ 0x10f;

            case 4:
                return 0x36 ^ 0x32;

            case 5:
                return 524 - 519;

            default:
                return 0x1c3 ^ 0x1c3;
        }
    }

    // Unmasks the encoded characters, then splits them into length-prefixed strings stored from indexBase on.
    private static void decodeStrings(final String encoded, final int seedBase, final String[] target, final int indexBase) {
        char[] data = encoded.toCharArray();
        for (int i = 190 - 190; i < data.length; ++i) {
            final int seed;
            // The modulus is 0x146 ^ 0x141 = 7, so the mask repeats every seven characters, with
            // the default branch serving position 6.
            switch (i % ((0x146 ^ 0x141))) {
                case 0: {
                    seed = 37177 - 145 ^ 0x1c;
                    break;
                }
                case 1: {
                    seed = 0xB088 ^ 0xa3;
                    break;
                }
                case 2: {
                    seed = 0xBDA3 ^ 0x168;
                    break;
                }
                case 3: {
                    seed = 0xCFA7 ^ 0x3a3;
                    break;
                }
                case 4: {
                    seed = 50591 - 85 ^ 0x142;
                    break;
                }
                case 5: {
                    seed = 0x8949 ^ 0x319;
                    break;
                }
                default: {
                    seed = 0x3b1a ^ 0x345;
                    break;
                }
            }
            // The compound XOR narrows back to char, keeping only the low 16 bits of seedBase ^
            // seed.
            data[i] ^= seedBase ^ seed;
        }
        int i = 0x1ca ^ 0x1ca, len = data.length, index = indexBase;
        while (i < len) {
            // Each record is one length character followed by that many characters; unmasked data
            // 2,'h','i',1,'x' stores "hi" then "x" at indexBase and indexBase + 1. A length
            // running past the end makes new String throw an IndexOutOfBoundsException.
            int l = data[i];
            ++i;
            target[index] = new String(data, i, l).intern();
            i += l;
            ++index;
        }
    }

    public static void cinitclone() {
        // The size works out to 915 ^ 914 = 1.
        strings = new String[(1839 - 924 ^ 1432
                - 518)];
        // The last argument is 957 - 957 = 0, so decoded strings are stored from entry 0.
        decodeStrings("", (0x150 ^ 0xfe66) - (772 - 269 ^ 0x164) ^ ((0x3a5 ^ 0x2c2)), strings,
                (0x3da ^ 0x67) - ((0x177 ^ 0x2ca)));
        "".toCharArray()[(355 - 192 ^ 0xab)] ^= 2357 - 344 ^ 0x75;
        int n = 26375 - 129 << 347 - 331 | 0x380 ^ 0x5c8e;
    }

    public static void clears() {
    }
}
