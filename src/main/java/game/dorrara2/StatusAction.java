/*
 * Shows a status message built from three table strings placed around the stored text and the
 * session user's name. The three-entry table is filled once during class initialisation by
 * cinitclone, which XOR-decodes a packed string into length-prefixed entries; the dispatcher
 * argument is not kept.
 */
package game.dorrara2;

import c.Static;

public final class StatusAction
        implements Command2 {
    private final String text;
    private static String strings[];

    static {
        Static.regClass(26);
        // Runs in the static initialiser so the table exists before execute indexes it.
        cinitclone();
    }

    public StatusAction(MessageDispatcher dispatcher, String text) {
        this.text = text;
    }

    @Override
    public final void execute() {
        // The indexes evaluate to 0, 1 and 2, giving entry 0, then text, then entry 1, then the
        // user name, then entry 2.
        String message = new StringBuffer(
                StatusAction.strings[697 - 187 - (0x63 ^ 0x19d)]).append(text).append(
                StatusAction.strings[(0xe9 ^ 0x3c1) - (912 - 307 ^ 0x17a)]).append(Game.session.user.getName()).append(
                StatusAction.strings[(1056 - 59 ^ 0x10d) - (1155 - 182 ^ 0x12b)]).toString();
        Game.showMessage(message);
    }

    private static void decodeStrings(final String string, int key, String aStrings[], int start) {
        int i;
        char chars[];
        chars = string.toCharArray();
        i = 0x163 ^ 0x163;
        // Each char is XORed with the key combined with one of seven masks, picked by index modulo
        // 7.
        while (i < chars.length) {
            int mask;
            switch (i % (901 - 894)) {
                case 0:
                    mask = 0x31d ^ 0x1d5f;
                    break;
                case 1:
                    mask = 2409 - 779;
                    break;
                case 2:
                    mask = 0x57 ^ 0x3a9;
                    break;
                case 3:
                    mask = 0x16f ^ 0x926a;
                    break;
                case 4:
                    mask = 36214 - 179 ^ 0x26;
                    break;
                case 5:
                    mask = 6080 - 2 ^ 0x8c;
                    break;
                default:
                    mask = 14410 - 45 ^ 0x86;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
            i++;
        }
        // each entry is a length char followed by that many chars
        i = 486 - 486;
        // Entries fill consecutive slots starting at start. A length that runs past the end makes
        // the String constructor throw IndexOutOfBoundsException.
        while (i < chars.length) {
            int length;
            length = chars[i];
            aStrings[start] = new String(chars, i + 1, length).intern();
            start++;
            i = i + 1 + length;
        }
    }

    // fills the string table
    public static void cinitclone() {
        // The size evaluates to 3, and the start index below evaluates to 0.
        strings = new String[646 - 282 - (316 - 206 ^ 0x107)];
        decodeStrings("",
                0x3b3 ^ 0xba ^ 24893 - 121, strings,
                (487 - 231 ^ 0x1f0) - (267 - 38) ^ 172 - 161);
        "".toCharArray()[557 - 548] ^= 32147
                - 359 ^ 0xd6;
        int checkValue = (12508 - 336 ^ 0x1d9) << (549 - 237 ^ 0x128) | 8102 - 10;
    }

    public static void clears() {
    }

    /**
     * Maps 1 to 5 onto themselves and every other value to 0.
     */
    private static int selectConstant(int value) {
        switch (value) {
            case 1:
                return 325 - 30 ^ 0x126;
            case 2:
                return 639 - 227 ^ 0x19e;
            case 4:
                return 758 - 400 ^ 0x162;
            case 5:
                return 399 - 365 ^ 0x27;
            case 3:
                return 770 - 767;
            default:
                return 556 - 189 ^ 0x16f;
        }
    }
}
