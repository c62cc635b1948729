/*
 * Holds the display data for one item: its name, text, slot and a size that is set to the same
 * value for width, height and depth. The static block registers the class and fills strings before
 * any instance is built, and the constructor compares the item type with the first decoded string
 * to choose the size.
 */
package game.dorrara3;

import d.Static;

public final class ItemInfo {
    public String name;
    public String text;
    public short width;
    public short height;
    public short depth;
    public short slot;
    public short padding;

    private static int codeOf(int n) {
        switch (n) {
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

    // XOR-decodes the data with a seven-step key pattern, then splits it into length-prefixed strings stored from out[idx] on
    private static void decodeStrings(String s, int key, String[] out, int idx) {
        char[] ch = s.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            switch (i % 7) {
                case 0:
                    ch[i] = (char) (ch[i] ^ (7162 ^ key));
                    break;
                case 1:
                    ch[i] = (char) (ch[i] ^ (9082 ^ key));
                    break;
                case 2:
                    ch[i] = (char) (ch[i] ^ (41972 ^ key));
                    break;
                case 3:
                    ch[i] = (char) (ch[i] ^ (31961 ^ key));
                    break;
                case 4:
                    ch[i] = (char) (ch[i] ^ (34982 ^ key));
                    break;
                case 5:
                    ch[i] = (char) (ch[i] ^ (14487 ^ key));
                    break;
                default:
                    ch[i] = (char) (ch[i] ^ (55271 ^ key));
                    break;
            }
        }
        int i2 = 0;
        int q = idx;
        while (i2 < ch.length) {
            int l = ch[i2];
            String str = new String(ch, i2 + 1, l).intern();
            i2 += l + 1;
            out[q] = str;
            q++;
        }
    }

    /**
     * One slot, filled in cinitclone; the constructor reads strings[0].
     */
    private static String[] strings;

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 7534, strings, 0);
        char[] ch = "".toCharArray();
        ch[12] = (char) (ch[12] ^ 19154);
        int seed = 2018925143;
    }

    /**
     * kind, unusedText, unusedInfo and itemId are taken but not stored; only name, text and
     * itemSlot are kept as given.
     */
    public ItemInfo(byte kind, String name, String itemType, String unusedText, String unusedInfo, String text, int itemSlot, int itemId) {
        this.name = name;
        this.text = text;
        // Example: an itemType equal to strings[0] gives 2 for width, height and depth, while any
        // other type gives 3. itemType must not be null, since equals is called on it.
        if (itemType.equals(strings[0])) {
            this.width = (short) 2;
            this.height = (short) 2;
            this.depth = (short) 2;
        } else {
            this.width = (short) 3;
            this.height = (short) 3;
            this.depth = (short) 3;
        }
        // The int slot is narrowed to short, so values outside -32768 to 32767 wrap.
        this.slot = (short) itemSlot;
        this.padding = (short) 0;
    }

    static {
        // Registration runs before cinitclone, and both finish before any constructor runs, so
        // strings[0] is set when it is compared.
        Static.regClass(18);
        cinitclone();
    }

    public static void clears() {
    }
}
