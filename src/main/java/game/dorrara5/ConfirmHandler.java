/*
 * Checks two numeric text fields and, when they pass, asks for confirmation before a
 * RangeConfirmAction receives both numbers and the parent screen. The messages come from a
 * four-entry string table that the static initializer fills once through decodeStrings.
 */
package game.dorrara5;

import f.Static;

public final class ConfirmHandler implements Action {

    private final TextInputField minField;
    private final TextInputField maxField;
    private final ItemInfo2 parentScreen;

    /**
     * Holds four entries, and execute indexes them 0 to 3.
     */
    private static String[] strings;

    static {
        Static.regClass(206);
        cinitclone();
    }

    public ConfirmHandler(TextInputField minField, TextInputField maxField, ItemInfo2 parentScreen) {
        this.minField = minField;
        this.maxField = maxField;
        this.parentScreen = parentScreen;
    }

    /**
     * Both fields are trimmed and parsed; a value that is not a number shows entry 0 and returns.
     * The first value must be at least the second: 5 and 10 shows entry 1, while 10 and 5, or 7
     * and 7, build the prompt from entry 2, the first field's text and entry 3.
     */
    public final void execute() {
        int lo;
        int hi;
        try {
            lo = Integer.parseInt(this.minField.getText().trim());
            hi = Integer.parseInt(this.maxField.getText().trim());
        } catch (Exception e) {
            Game.showMessage(strings[1432 - 571 - (1425 - 564)]);
            return;
        }

        if (lo < hi) {
            Game.showMessage(strings[1215 - 418 - (0x196 ^ 0x28a)]);
        } else {
            StringBuffer message = new StringBuffer(String.valueOf(strings[410 - 89 ^ 0xa5 ^ (0x354 ^ 0x2b2)]));
            Game.showConfirm(message.append(this.minField.getText().trim()).append(strings[(0x7d ^ 0x197) - (0x188 ^ 0x6f)]).toString(), new RangeConfirmAction(this, this.parentScreen, lo, hi));
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int constantFor(int value) {
        switch (value) {
            case 5:
                return 0x369 ^ 0x36c;
            case 4:
                return 545 - 260 ^ 0x119;
            case 3:
                return 799 - 796;
            case 2:
                return 0x3d3 ^ 0x3d1;
            case 1:
                return 0x20f ^ 0x20e;
            default:
                return 351 - 114 ^ 0xed;
        }
    }

    // Unmasks the packed table, then splits it into length-prefixed entries starting at offset.
    private static void decodeStrings(String packed, int key, String[] target, int offset) {
        // The whole array is unmasked in place before splitting starts, because the length
        // prefixes are masked along with the text.
        char[] chars = packed.toCharArray();
        for (int i = 595 - 286 ^ 0x135; i < chars.length; i++) {
            int mask;
            // The mask repeats every 7 positions and is combined with key, so the same stored
            // character decodes differently depending on its position.
            switch (i % (62 - 55)) {
                case 0:
                    mask = 25145 - 87 ^ 0x3c;
                    break;
                case 1:
                    mask = 0x98 ^ 0x9a6a;
                    break;
                case 2:
                    mask = 41031 - 31 ^ 0x143;
                    break;
                case 3:
                    mask = 0x393 ^ 0xc122;
                    break;
                case 4:
                    mask = 5910 - 17;
                    break;
                case 5:
                    mask = 0x255 ^ 0xeb6b;
                    break;
                default:
                    mask = 0x33b ^ 0x6bf9;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0x304 ^ 0x304;
        int index = offset;
        // Each entry is one length char followed by that many chars. A length that runs past the
        // end makes the String constructor throw, and more entries than target can hold overflow
        // the array.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Allocates the four-slot table (635 - 631) and decodes into it from offset 0.
     */
    public static void cinitclone() {
        strings = new String[728 - 93 - (1214 - 583)];
        decodeStrings("", 0x334 ^ 0x1af ^ (39814 - 211 ^ 0x142), strings, 1534 - 703 - (1248 - 901) ^ (0x3ca ^ 0x22e));
        int scratch = 15804 - 729 << 417 - 401 | 0x28c ^ 0x6ba7;
    }

    public static void clears() {
    }
}
