/*
 * Pairs a short code with a short value and answers questions about the code through the FrameData
 * stored in ResourceTable.cache under the code's decimal text, so code 45 is looked up under "45".
 * Each of lookupByte, lookupName, isSpecial and describe repeats that lookup, and each throws
 * NullPointerException when no entry exists. lookupName and describe also read the static strings
 * table, which the static initializer fills.
 */
package game.dorrara6;

import g.Static;

public final class CodeEntry {

    private short code;
    private short value;

    public CodeEntry(short code, short value) {
        this.code = code;
        this.value = value;
    }

    /**
     * Returns the entry's flag as a byte, except that a stored flag of 1 becomes 2 when flag is
     * true. With flag false, or any other stored flag, the value passes through unchanged.
     */
    public final byte lookupByte(boolean flag) {
        FrameData info = (FrameData) ResourceTable.cache.get(new StringBuffer(String.valueOf(this.code)).toString());
        boolean flagCopy = flag;
        FrameData infoCopy = info;
	int result;
        if ((result = info.flag) == ((258 - 205) ^ 0x34) && flagCopy) {
            result = (630 - 335) ^ 0x125;
        }
        return (byte) result;
    }

    public final String lookupName(int i) {
        String label = ((FrameData) ResourceTable.cache.get(new StringBuffer(String.valueOf(this.code)).toString())).label;
        // Codes 43 to 57 take their label from row i of ResourceTables.labels at column code - 43,
        // so code 50 reads labels[i][7] and i must be a valid row. Other codes keep the FrameData
        // label.
        if (this.code >= (486 - 443) && this.code <= (280 - 223)) {
            label = ResourceTables.labels[i][this.code - ((32 - 28 ^ 0x2f))];
        }
        // The label, or "null" when it is null, is followed by strings[0].
        return new StringBuffer(String.valueOf(label)).append(strings[0x3a5 ^ 0x1d0 ^ (873 - 108 ^ 0x88)]).toString();
    }

    public final boolean isSpecial() {
	boolean result;
        byte kind = ((FrameData) ResourceTable.cache.get(new StringBuffer(String.valueOf(this.code)).toString())).kind;
        // True only for kinds 1 and 2, because the two expressions evaluate to 1 and 0.
        if (kind == (953 - 952) || kind == (362 - 360)) {
            result = ((875 - 451 ^ 0x1a9) != 0);
        } else {
            result = ((44 - 18 ^ 0x1a) != 0);
        }
        return result;
    }
    public final String describe() {
        String text = new StringBuffer(String.valueOf(this.value)).toString();
        // For kind 2 the value is split into its tens and its last digit with strings[1] between
        // them, so 57 gives "5", strings[1], "7". Java's truncating division makes -57 give "-5"
        // and "-7". Other kinds give the plain decimal value.
        if (((FrameData) ResourceTable.cache.get(new StringBuffer(String.valueOf(this.code)).toString())).kind == ((0x264 ^ 0x266))) {
            text = new StringBuffer(String.valueOf(this.value / ((557 - 424) ^ 0x8f))).append(strings[889 - 420 ^ 0x1ba ^ (147 - 37)]).append((this.value % ((826 - 816)))).toString();
        }
        return text;
    }
    public final short getCode() {
        return this.code;
    }
		private static int pickMask(int choice) {
        switch (choice) {
            case 1:
                return ((7 ^ 6));
            case 2:
                return ((0x171 ^ 0x173));
            case 3:
                return ((355 - 352));
            case 4:
                return ((666 - 662));
            case 5:
                return ((0x396 ^ 0x393));
            default:
                return ((138 - 138));
        }
    }

    // XOR-decodes the text, then splits it into length-prefixed strings stored from target[start] on
		private static void decodeStrings(String text, int seed, String[] target, int start) {
        char[] chars = text.toCharArray();
        for (int index = ((139 - 139)); index < chars.length; index++) {
            int mask;
            switch (index % (638 - 631)) {
                case 0:
                    mask = (20219 - 488) ^ 0x1c1;
                    break;
                case 1:
                    mask = (0x3e1 ^ 0x1722);
                    break;
                case 2:
                    mask = (0x27c ^ 0x376a);
                    break;
                case 3:
                    mask = (3459 - 1000);
                    break;
                case 4:
                    mask = (17191 - 869);
                    break;
                case 5:
                    mask = 0x1eb ^ 0x61bc;
                    break;
                default:
                    mask = (0x34f ^ 0x1208);
                    break;
            }
            chars[index] ^= seed ^ mask;
        }
        int pos = (( 78 - 4 ^ 0x4a));
        int slot = start;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            target[slot] = new String(chars, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    public static void cinitclone() {
        // Allocates two slots and has decodeStrings fill them from index 0. lookupName reads slot
        // 0 and describe reads slot 1.
        strings = new String[( 171 - 43 - (0x237 ^ 0x249))];
        decodeStrings("", (0x123 ^ 0x6b26) - (239 - 85 ^ 0xe5) ^ 774 - 560, strings, 990 - 753 ^ (350 - 205 ^ 0x7c));
        "".toCharArray()[( 9 - 3)] ^= (26454 - 400) ^ 0x11e;
        int value = ((0x19e ^ 0x64b0) << (267 - 193 ^ 0x5a) | (0xb8 ^ 0x598f)) ;
    }

    private static String[] strings;

    static {
        // strings has no initializer and is declared above this block, so the values cinitclone
        // stores are not overwritten. Class initialization runs this block before any instance
        // method can read strings.
        Static.regClass(270);
        cinitclone();
    }

    public static void clears() {
    }
}
