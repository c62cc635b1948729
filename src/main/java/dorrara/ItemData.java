/*
 * Holds the display data for one item: a name, a detail text, three style values, a class id and a
 * status that starts at 0. The three styles are all 2 when the constructor's second text equals
 * the single string decoded at class load, and all 3 otherwise. The static initializer registers
 * the class under id 18 with Static and then fills that string table, so strings[0] is set before
 * any constructor compares against it.
 */
package dorrara;

import unnamed.Static;

public final class ItemData
{
    public String name;
    public String detail;
    public short primaryStyle;
    public short secondaryStyle;
    public short tertiaryStyle;
    public short classId;
    public short status;
    private static String[] strings;

    public ItemData(final byte nothing, final String text, final String text2, final java.lang.String s, final String s2, final String b, final int classId, final int f)
    {
        name = text;
        // detail comes from the sixth parameter b, not from text2.
        detail = b;
        // text2 must not be null, because equals is called on it.
        if (text2.equals(strings[0]))
        {
            primaryStyle = 2;
            secondaryStyle = 2;
            tertiaryStyle = 2;
        }
        else
        {
            primaryStyle = 3;
            secondaryStyle = 3;
            tertiaryStyle = 3;
        }
        // classId is narrowed to short, so values outside -32768..32767 wrap around.
        this.classId = (short) classId;
        status = 0;
    }

    static
    {
        Static.regClass(18);
        cinitclone();
    }

    private static int mapIndex(int i)
    {
        switch (i)
        {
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

    // Unmasks the packed text and splits it into length-prefixed entries
    private static void decode(final String text, int key, final String[] out, int offset)
    {
        // Each char is XORed with one of seven masks chosen by i % 7, combined with key; applying
        // the same XOR a second time restores the input.
        final char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; ++i)
        {
            int mask = 0;
            switch (i % 7)
            {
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
            }
            chars[i] ^= (char) (mask ^ key);
        }
        int pos = 0;
        // The unmasked chars form records, each a length char followed by that many chars. Each
        // record becomes one interned string in out, starting at slot offset. For example, the
        // chars 2,'a','b',1,'c' give "ab" and "c" in two consecutive slots.
        for (int slot = offset; pos < chars.length; ++slot)
        {
            int length = chars[pos];
            ++pos;
            out[slot] = (new String(chars, pos, length)).intern();
            pos += length;
        }

    }

    public static void cinitclone()
    {
        // The table has one slot, so decode may place at most one record here.
        strings = new String[1];
        decode("", 7534, strings, 0);
        "".toCharArray()[12] ^= 19154;
        int marker = (30806 << 16) | 23127;
    }

    public static void clears()
    {
    }
}
