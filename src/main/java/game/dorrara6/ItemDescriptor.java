/*
 * Holds the layout data of one item: a label, an icon name, and origin, gap, size and padding
 * values. The constructor sets origin and gap to 2 or 3 depending on whether its second string
 * equals the first entry of a static string table. The static initializer fills that table through
 * decodeStrings when the class loads, so the table exists before any instance is built.
 */
package game.dorrara6;

import g.Static;

public final class ItemDescriptor {
    public String label;
    public String iconName;
    public short originX;
    public short originY;
    public short gap;
    public short sizeIndex;
    public short padding;
    private static String[] stringTable;

    private static int decodeKey(int i) {
        switch (i) {
            case 1:
                return 1;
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

    /**
     * Label comes from s, iconName from s4 and sizeIndex from i. If s1 equals stringTable[0],
     * origin becomes (2, 2) and gap 2; any other value gives 3 for all three. s1 must be non-null,
     * or the equals call throws.
     */
    public ItemDescriptor(byte byte0, String s, String s1, String s2, String s3, String s4, int i, int j) {
        label = s;
        iconName = s4;

        if (s1.equals(stringTable[0])) {
            originX = 2;
            originY = 2;
            gap = 2;
        } else {
            originX = 3;
            originY = 3;
            gap = 3;
        }
        sizeIndex = (short) i;
        padding = 0;
    }

    // Unscrambles the text with a 7-step key, then splits it into length-prefixed strings
    private static void decodeStrings(String s, int i, String[] as, int j) {
        char ac[] = s.toCharArray();
        for (int k = 0; k < ac.length; k++) {
            int l;
            switch (k % 7) {
                case 0:
                    l = 7162;
                    break;
                case 1:
                    l = 9082;
                    break;
                case 2:
                    l = 41972;
                    break;
                case 3:
                    l = 31961;
                    break;
                case 4:
                    l = 34982;
                    break;
                case 5:
                    l = 14487;
                    break;
                default:
                    l = 55271;
                    break;
            }
            ac[k] ^= i ^ l;
        }

        int i1 = 0;
        int j1 = j;
        // Each decoded char is the length of the string that follows it: a length char 3 at
        // position 0 yields chars 1 to 3 and moves i1 to 4.
        while (i1 < ac.length) {
            int k1 = ac[i1++];
            as[j1++] = new String(ac, i1, k1).intern();
            i1 += k1;
        }
    }

    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", 7534, stringTable, 0);
        "".toCharArray()[12] ^= 19154;
        int i = 30806 << 16 | 23127;
    }

    public static void clears() {
    }

    static {
        Static.regClass(18);
        cinitclone();
    }
}
