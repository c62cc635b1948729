/*
 * Display settings for one item, filled from the constructor's strings and numbers. Only str1,
 * str2, str5 and sval1 are read. str2 is compared with the first decoded string: a match gives
 * width, height and gap of 2, and anything else gives 3. sval1 becomes the order, and style always
 * starts at 0. The static block registers the class and decodes the comparison string before any
 * instance can be built.
 */
package game.dorrara8;

import j.Static;

public final class ItemInfo
{
    public String title;
    public String label2;
    public short style;
    public short order;
    public short width;
    public short height;
    public short gap;
    private static String[] strings;

    static
    {
        Static.regClass(18);
        initStatics();
    }

    public ItemInfo(byte kind, String str1, String str2, String str3, String str4, String str5, int sval1, int sval2)
    {
        this.title = str1;
        this.label2 = str5;
        // str2 must not be null, because equals is called on it.
        if (str2.equals(strings[0]))
        {
            this.width = (short)2;
            this.height = (short)2;
            this.gap = (short)2;
        }
        else
        {
            this.width = (short)3;
            this.height = (short)3;
            this.gap = (short)3;
        }
        // Narrowing to short wraps values outside -32768..32767; for example, 40000 becomes
        // -25536.
        this.order = (short) sval1;
        this.style = (short)0;
    }

    private static int lookupCode(int flag)
    {
        switch (flag)
        {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }

    /**
     * Same scheme as elsewhere: each char is XORed with xorKey ^ a per-position constant (index
     * mod 7), then split into length-prefixed strings that are interned into out starting at base.
     */
    private static void decodeStrings(String raw, int xorKey, String[] out, int base)
    {
        char[] chars = raw.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int perChar;
            switch (i % 7)
            {
                case 0:  perChar = 7162;  break;
                case 1:  perChar = 9082;  break;
                case 2:  perChar = 41972;  break;
                case 3:  perChar = 31961;  break;
                case 4:  perChar = 34982;  break;
                case 5:  perChar = 14487;  break;
                default: perChar = 55271;  break;
            }
            chars[i] ^= (xorKey ^ perChar);
        }
        int pos = 0, idx = base;
        while (pos < chars.length)
        {
            int strLen = chars[pos++];
            String decoded = new String(chars, pos, strLen);
            out[idx] = decoded.intern();
            pos += strLen;
            idx++;
        }
    }

    /**
     * Allocates a single slot and fills it through decodeStrings with key 7534; the constructor
     * compares str2 against that slot.
     */
    public static void initStatics()
    {
        strings = new String[1];
        decodeStrings("", 7534, strings, 0);
        "".toCharArray()[12] ^= 19154;
        int marker = (30806 << 16) | 23127;
    }

    public static void clearState()
    {
    }
}
