/*
 * Holds display data for one item: its name and label, a size triple (width, height, margin)
 * chosen by comparing the type argument with the first string-table entry, and a slot number. The
 * static initializer registers the class with Static and then runs initTables, so strTable is
 * filled before any constructor compares against it. decodeStrings turns one encoded string into
 * consecutive table entries.
 */
package dorrara.game;

import i.Static;

public final class ItemInfo
{
    public String name;
    public String label;
    public short width;
    public short height;
    public short margin;
    public short slot;
    public short flags;
    private static String[] strTable;

    static
    {
        Static.regClass(18);
        initTables();
    }

    /**
     * Only name, label, type and slotNo affect the new object; flag, hint, tip and extra are
     * accepted but not stored.
     */
    public ItemInfo(byte flag, String name, String type, String hint, String tip, String label, int slotNo, int extra)
    {
        this.name = name;
        this.label = label;
        // A type equal to strTable[0] gets 2 for width, height and margin (0x012c ^ 0x012e is 2);
        // any other type gets 3 for all three.
        if (type.equals(strTable[0]))
        {
            width = (short)2;
            height = (short)(0x012c ^ 0x012e);
            margin = (short)2;
        }
        else
        {
            width = (short)3;
            height = (short)3;
            margin = (short)3;
        }
        slot = (short)slotNo;
        // flags always starts at 0, whatever the flag argument was.
        flags = (short)0;
    }

    private static int selectCode(int code)
    {
        switch (code)
        {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }

    // Decodes length-prefixed strings, each char XOR-ed with the key and a position-dependent mask.
    private static void decodeStrings(String s, int key, String[] strings, int offset)
    {
        char[] c = s.toCharArray();
        for (int j = 0; j < c.length; j++)
        {
            char ch = c[j];
            int k;
            // The mask repeats every 7 characters, so character 9 uses the same mask as character
            // 2, because 9 % 7 is 2.
            switch (j % 7)
            {
                case 0:  k = 0x1BFA; break;
                case 1:  k = 0x237A; break;
                case 2:  k = 0xA3F4; break;
                case 3:  k = 0x7CD9; break;
                case 4:  k = 0x88A6; break;
                case 5:  k = 0x3897; break;
                default: k = 0xD7E7;
            }
            ch ^= (char)(key ^ k);
            c[j] = ch;
        }

        // The second pass reads the unmasked chars as records: one char holding a length, then
        // that many chars of text. Each record fills the next slot from offset onward, and an
        // empty input fills no slot.
        int l = 0;
        int slot = offset;
        for (; l < c.length; slot++)
        {
            int length = c[l];
            // ++l steps past the length char before the substring is taken. Interning makes equal
            // strings share one instance.
            strings[slot] = (new String(c, ++l, length)).intern();
            l += length;
        }
    }

    public static void initTables()
    {
        strTable = new String[1];
        decodeStrings("", 0x1D6E, strTable, 0);
        "".toCharArray()[12] ^= 0x4AD2;
        int mask = 0x7856 << 16 | 0x5A57;
    }

    public static void clearAll() {}
}
