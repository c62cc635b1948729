/*
 * An Action that lets the player pick an item into a slot only if that slot's height in the shared
 * grid buffers does not exceed the player's debugFlag, and otherwise shows a fixed message. The
 * class's one message is unpacked into a static table when the class is initialised, so run2
 * depends on that table being filled first.
 */
package game.dorrara6;

import g.Static;

public final class CommandTask
    implements Action
{

    private ItemListAction owner;
    private final GridBuffers limits;
    private final int slot;
    private final int value;
    private static String[] strings;

    static
    {
        Static.regClass(5);
        cinitclone();
    }

    public CommandTask(ItemListAction parent, GridBuffers buffers, int i, int j)
    {
        owner = parent;
        limits = buffers;
        slot = i;
        value = j;
    }

    public final void run2()
    {
        // Only a strictly greater height blocks; a height equal to debugFlag still goes on to the
        // selection below.
        if (limits.heights[slot] > owner.owner.player.debugFlag)
        {
            Game3.showMessage(strings[0]);
            return;
        } else
        {
            // Passes value first and slot second, the reverse of the order in which the
            // constructor received them.
            owner.owner.selectSlotItem(value, slot);
            return;
        }
    }

    /**
     * Returns its argument for 1 to 5 and 0 for any other input, negatives included.
     */
    private static int selectorValue(int i)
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

    // XOR-decodes the packed table with a rolling key, then splits it into length-prefixed entries
    private static void decodeStrings(String s, int key, String[] table, int offset)
    {
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++)
        {
            int k;
            // The mask repeats every seven characters; for example index 9 gives 9 % 7 = 2 and so
            // 0x7bc2.
            switch (i % 7)
            {
                case 0:
                    k = 59455;
                    break;
                case 1:
                    k = 26943;
                    break;
                case 2:
                    k = 0x7bc2;
                    break;
                case 3:
                    k = 7502;
                    break;
                case 4:
                    k = 53846;
                    break;
                case 5:
                    k = 31729;
                    break;
                default:
                    k = 0xd719;
                    break;
            }
            cs[i] ^= key ^ k;
        }
        int pos = 0;
        int index = offset;
        while (pos < cs.length)
        {
            // After unmasking, each entry is one length character followed by that many
            // characters; a length running past the end makes the String constructor throw.
            char len = cs[pos];
            pos++;
            table[index] = new String(cs, pos, len).intern();
            pos += len;
            index++;
        }
    }

    public static void cinitclone()
    {
        // Sized for exactly one entry, matching the single strings[0] lookup in run2.
        strings = new String[1];
        decodeStrings("", 17610, strings, 0);
        "".toCharArray()[13] ^= 13695;
        int i = 0x359c30bd;
    }

    public static void clears()
    {
    }
}
