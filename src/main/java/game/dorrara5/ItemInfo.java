/*
 * Holds the display data for one item: two strings, a size group and an index. The size group is
 * chosen by comparing one constructor argument with a string decoded when the class loads. The
 * static block registers the class and fills stringPool through decodeStrings, so the pool is
 * ready before any constructor compares against it.
 */
package game.dorrara5;

import f.Static;

public final class ItemInfo {

    public ItemInfo(byte b, String s, String s1, String s2, String s3, String s4,
                    int i, int j) {
        label = s;
        value = s4;
        // String.valueOf turns a null s1 into the text "null", so a null argument does not throw
        // here. It simply fails to match and falls into the size-3 branch.
        if (String.valueOf(s1).equals(stringPool[0])) {
            width = (short) 2;
            height = (short) 2;
            gap = (short) 2;
        } else {
            width = (short) 3;
            height = (short) 3;
            gap = (short) 3;
        }

        index = (short) i;
        flags = (short) 0;
    }

    private static int mapValue(int i) {
        int mask;
        switch (i) {
            case 1:
                mask = 1;
                break;

            case 2:
                mask = 2;
                break;

            case 3:
                mask = 3;
                break;

            case 4:
                mask = 4;
                break;

            case 5:
                mask = 5;
                break;

            default:
                mask = 0;
                break;
        }
        return mask;
    }

    /**
     * Each char is XORed with i ^ mask, where the mask cycles with pos % 7. The decoded chars are
     * then read as a run of entries, each made of a length char followed by that many chars. Each
     * entry is interned into pool, starting at slot j, and the pool must have room for every
     * entry.
     */
    private static void decodeStrings(String s, int i, String pool[], int j) {
        int mask;
        char chars[] = s.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            switch (pos % 7) {
                case 0:
                    mask = 7162;
                    break;

                case 1:
                    mask = 9082;
                    break;

                case 2:
                    mask = 41972;
                    break;

                case 3:
                    mask = 31961;
                    break;

                case 4:
                    mask = 34982;
                    break;

                case 5:
                    mask = 14487;
                    break;

                default:
                    mask = 55271;
                    break;
            }
            chars[pos] ^= i ^ mask;
        }

        // Each entry is a length char followed by that many chars
        int pos = 0;
        int slot = j;
        while (pos < chars.length) {
            int length = chars[pos++];
            pool[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // The pool is sized for exactly one entry, and the constructor reads it at index 0.
        stringPool = new String[1];
        decodeStrings("", 7534, stringPool, 0);
        int i = 0x7856 << 16 | 0x5a57;
    }

    public static void clears() {
    }

    public String label;
    public String value;
    public short width;
    public short height;
    public short gap;
    public short index;
    public short flags;
    /**
     * Filled once by cinitclone from the static block.
     */
    private static String[] stringPool;

    static {
        Static.regClass(18);
        cinitclone();
    }
}
