/*
 * Pairs a short key with a short value and derives display data by looking the key up, as a
 * decimal string, in ItemTemplate.cache and reading the MenuItem4 found there. getName and
 * getValueText also append entries from a two-slot string table. The static block fills that table
 * before any instance can be built.
 */
package game.dorrara4;

import e.Static;

public final class ItemRef
{
    private short key;
    private short value;
    private static String[] stringTable;
    static {
        Static.regClass(270);
        cinitclone();
    }

    public ItemRef(short key, short value)
    {
        this.key = key;
        this.value = value;
    }

    /**
     * Returns the template's flags as a byte. The one exception is flags of 1 with z true, which
     * becomes 2; flags 1 with z false stays 1.
     */
    public final byte getCode(boolean z)
    {
        MenuItem4 info = (MenuItem4) ItemTemplate.cache.get(new StringBuffer(String.valueOf(this.key)).toString());
        boolean adjusted = z;
        MenuItem4 source = info;
        int code;
        if ((code = info.flags) == (258 - 205 ^ 0x34) && adjusted)
        {
            code = (630 - 335 ^ 0x125);
        }
        return (byte) code;
    }

    public final String getName(int idx)
    {
        String name = ((MenuItem4) ItemTemplate.cache.get(new StringBuffer(String.valueOf(this.key)).toString())).label;
        // Keys 43 to 57 replace the template label with LookupTables.messages[idx][key - 43], so
        // key 43 reads column 0 and key 57 reads column 14.
        if (this.key >= 486 - 443 && this.key <= (280 - 223))
        {
            name = LookupTables.messages[idx][this.key - (32 - 28 ^ 0x2f)];
        }
        // The table index expression evaluates to 0.
        return new StringBuffer(String.valueOf(name)).append(stringTable[0x3a5 ^ 0x1d0 ^ ((873 - 108 ^ 0x88))]).toString();
    }

    /**
     * Returns true only when the template kind is 1 or 2; every other kind gives false.
     */
    public final boolean isActive()
    {
        byte kind;
        if ((kind = ((MenuItem4) ItemTemplate.cache.get(new StringBuffer(String.valueOf(this.key)).toString())).kind) != (953 - 952) && kind != (362 - 360))
        {
            return (44 - 18 ^ 0x1a) != 0;
        }
        return (875 - 451 ^ 0x1a9) != 0;
    }

    public final String getValueText()
    {
        String text = new StringBuffer(String.valueOf(this.value)).toString();
        // For kind 2 the divisor is 10 and stringTable[1] is placed between quotient and
        // remainder, so 125 becomes "12", the separator, then "5". A negative value puts a minus
        // sign on both parts.
        if (((MenuItem4) ItemTemplate.cache.get(new StringBuffer(String.valueOf(this.key)).toString())).kind == (0x264 ^ 0x266))
        {
            text = new StringBuffer(String.valueOf(this.value / (557 - 424 ^ 0x8f))).append(stringTable[889 - 420 ^ 0x1ba ^ (147 - 37)]).append(this.value % (826 - 816)).toString();
        }
        return text;
    }

    public final short getKey()
    {
        return this.key;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
    private static int selectBase(int i) {
        switch (i) {
            case 1:
                return 7 ^ 6;
            case 2:
                return 0x171 ^ 0x173;
            case 3:
                return 355 - 352;
            case 4:
                return 666 - 662;
            case 5:
                return 0x396 ^ 0x393;
            default:
                return 138 - 138;
        }
    }

    // Decodes the packed table: each entry is a length char followed by that many chars.
    private static void fillStringTable(String encoded, int key, String[] out, int index) {
        char[] data = encoded.toCharArray();
        // Each char is XORed with the low 16 bits of key XOR one of seven masks, picked by
        // position mod 7, before the split. A length longer than the chars that remain makes the
        // String constructor throw, and out must have room from index onward.
        for (int i = 139 - 139; i < data.length; i++) {
            int mask;
            switch (i % (638 - 631)) {
                case 0:
                    mask = 20219 - 488 ^ 0x1c1;
                    break;
                case 1:
                    mask = 0x3e1 ^ 0x1722;
                    break;
                case 2:
                    mask = 0x27c ^ 0x376a;
                    break;
                case 3:
                    mask = 3459 - 1000;
                    break;
                case 4:
                    mask = 17191 - 869;
                    break;
                case 5:
                    mask = 0x1eb ^ 0x61bc;
                    break;
                default:
                    mask = 0x34f ^ 0x1208;
                    break;
            }
            data[i] = (char) (data[i] ^ ((key ^ mask) & 0xffff));
        }
        int pos = 0x4a ^ 0x4a, slot = index;
        while (pos < data.length) {
            char len = data[pos++];
            out[slot++] = new String(data, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        // The size works out to 128 - 126 = 2, covering the indices 0 and 1 that getName and
        // getValueText read.
        stringTable = new String[(171 - 43) - (0x237 ^ 0x249)];
        // The starting slot evaluates to 0.
        fillStringTable("", ((0x123 ^ 0x6b26) - (239 - 85 ^ 0xe5)) ^ 774 - 560, stringTable, (990 - 753) ^ (350 - 205 ^ 0x7c));
        char[] scratch = "".toCharArray();
        scratch[(9 - 3)] = (char)(scratch[(9 - 3)] ^ ((26454 - 400) ^ 0x11e));
        int packed = ((0x19e ^ 0x64b0) << (267 - 193 ^ 0x5a)) | ((0xb8 ^ 0x598f));
    }

    public static void clears() {
    }
}
