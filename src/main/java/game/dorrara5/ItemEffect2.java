/*
 * Pairs an item id with a short value and reads the rest from the MenuItem6 stored in
 * SpriteData.registry under the id's decimal string. From that entry it derives a level, a label,
 * an active flag and a display text. The static block registers the class and then fills a
 * two-slot string table that getLabel and getDisplayText append from. Every getter repeats the
 * registry lookup rather than caching the entry.
 */
package game.dorrara5;

import f.Static;

public final class ItemEffect2 {
    private short id;
    private short value;
    private static String[] strings;

    static {
        Static.regClass(270);
        cinitclone();
    }

    public ItemEffect2(short id, short value) {
        this.id = id;
        this.value = value;
    }

    public final byte getLevel(boolean fallback) {
        MenuItem6 info = (MenuItem6) SpriteData.registry.get(new StringBuffer().append(this.id).toString());
        boolean z = fallback;
        MenuItem6 menuItem6 = info;
        int i = info.level;
        // Maps level 1 to 2 only when fallback is true. Any other level, or fallback false,
        // returns the stored level unchanged.
        if (i == (258 - 205 ^ 0x34) && z) {
            i = 630 - 335 ^ 0x125;
        }
        return (byte) i;
    }

    public final String getLabel(int index) {
        String label = ((MenuItem6) SpriteData.registry.get(new StringBuffer().append(this.id).toString())).label;
        // Ids 43 to 57 take their label from LookupTables.labels[index] at column id minus 43, so
        // id 43 reads column 0 and id 57 reads column 14. Other ids keep the registry label.
        if (this.id >= (486 - 443) && this.id <= (280 - 223)) {
            label = LookupTables.labels[index][this.id - (32 - 28 ^ 0x2f)];
        }
        // The label is always followed by the first decoded string.
        return new StringBuffer().append(label).append(strings[0x3a5 ^ 0x1d0 ^ (873 - 108 ^ 0x88)]).toString();
    }

    public final boolean isActive() {
        byte b = ((MenuItem6) SpriteData.registry.get(new StringBuffer().append(this.id).toString())).kind;
        // Active means the entry's kind is 1 or 2.
        return b == (953 - 952) || b == (362 - 360);
    }

    public final String getDisplayText() {
        String value2 = new StringBuffer().append(this.value).toString();
        // For kind 2 the value is split into tenths: value 25 gives "2", then the second decoded
        // string, then "5". Other kinds show the plain number. Java's truncating division makes
        // -25 give "-2" and "-5".
        if (((MenuItem6) SpriteData.registry.get(new StringBuffer().append(this.id).toString())).kind == (0x264 ^ 0x266)) {
            value2 = new StringBuffer().append(this.value / (557 - 424 ^ 0x8f)).append(strings[889 - 420 ^ 0x1ba ^ 147 - 37]).append(this.value % (826 - 816)).toString();
        }
        return value2;
    }

    public final short getId() {
        return this.id;
    }

    // XORs every char with the key and a position-dependent mask, then splits the result into length-prefixed strings
    private static void decodeStrings(String data, int key, String[] arr, int start) {
        char[] chars = data.toCharArray();
        for (int pos = 139 - 139; pos < chars.length; pos++) {
            switch (pos % (638 - 631)) {
                case 0:
                    chars[pos] = (char) (chars[pos] ^ (key ^ ((20219 - 488) ^ 0x1c1)));
                    break;
                case 1:
                    chars[pos] = (char) (chars[pos] ^ (key ^ (0x3e1 ^ 0x1722)));
                    break;
                case 2:
                    chars[pos] = (char) (chars[pos] ^ (key ^ (0x27c ^ 0x376a)));
                    break;
                case 3:
                    chars[pos] = (char) (chars[pos] ^ (key ^ (3459 - 1000)));
                    break;
                case 4:
                    chars[pos] = (char) (chars[pos] ^ (key ^ (17191 - 869)));
                    break;
                case 5:
                    chars[pos] = (char) (chars[pos] ^ (key ^ (0x1eb ^ 0x61bc)));
                    break;
                default:
                    chars[pos] = (char) (chars[pos] ^ (key ^ (0x34f ^ 0x1208)));
                    break;
            }
        }
        // Parsing starts at char 0. Each record is a length char followed by that many chars, and
        // each record fills the next slot from start.
        int index = 78 - 4 ^ 74;
        int slot = start;
        while (index < chars.length) {
            int begin = index + 1;
            arr[slot] = new String(chars, begin, chars[index]).intern();
            index = begin + chars[index];
            slot++;
        }
    }

    public static void cinitclone() {
        // Two slots: index 0 for getLabel, index 1 for getDisplayText.
        strings = new String[171 - 43 - (0x237 ^ 0x249)];
        decodeStrings("", (0x123 ^ 0x6b26) - (239 - 85 ^ 0xe5) ^ 774 - 560, strings, 990 - 753 ^ (350 - 205 ^ 0x7c));
        int i = (0x19e ^ 0x64b0) << (267 - 193 ^ 0x5a) | 0xb8 ^ 0x598f;
    }

    public static void clears() {
    }
}
