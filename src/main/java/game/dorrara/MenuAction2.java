/*
 * Passes the chosen item's weight and its list index to PacketSender.sendIntInt, with zero in the
 * first and last arguments, and then shows a fixed message from a decoded string table. The item
 * and index are captured at construction and do not change. The parent purchase action is accepted
 * but not stored.
 */
package game.dorrara;

import b.Static;

public final class MenuAction2 implements Action
{
    private final GameItem item;
    private final int index;
    private static String strings[];

    static
    {
        // Static initialization finishes before any instance can exist, so perform finds the table
        // already decoded.
        Static.regClass(176);
        cinitclone();
    }

    public final void perform()
    {
        // Only the item weight and the index vary between calls. The two zeros are fixed.
        PacketSender.getInstance().sendIntInt(0, item.weight, index, 0);
        Game.showMessage(strings[0]);
    }
    public MenuAction2(PurchaseAction2 parent, GameItem item, int index)
    {
        this.item = item;
        this.index = index;
    }

    /**
     * Maps 1 to 5 onto themselves and every other value, such as 0, 9 or -1, to 0.
     */
    private static int boundedIndex(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // Unmasks the packed table; each entry is a length char followed by that many chars.
    private static void decodeStrings(String packed, int key, String out[], int offset)
    {
        char chars[] = packed.toCharArray();
        for(int pos = 0; pos < chars.length; pos++)
        {
            int mask;
            switch(pos % 7)
            {
                case 0: mask = 0x59BA; break;
                case 1: mask = 0x9049; break;
                case 2: mask = 0x15CA; break;
                case 3: mask = 0xC912; break;
                case 4: mask = 0xD8E8; break;
                case 5: mask = 0x28DB; break;
                default: mask = 0x8B07; break;
            }
            // Position 7 reuses the mask of position 0, because the switch keys on pos % 7.
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot;
        for(slot = offset; pos < chars.length; slot++)
        {
            // Each entry starts with a length char, and the loop ends once pos passes the last
            // char.
            int len = chars[pos++];
            out[slot] = (new String(chars, pos, len)).intern();
            pos += len;
        }

    }

    public static void cinitclone()
    {
        strings = new String[1];
        decodeStrings("",
                0xF9E3, strings, 0);
        ""
            .toCharArray()[19] ^= 0x7424;
        int i = 0x02786D8A;
    }

    public static void clears()
    {
    }
}
