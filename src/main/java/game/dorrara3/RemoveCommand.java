/*
 * Removes a pickup. Executing first sends the item's typeId with the byte 1 through the shared
 * PacketSender2, then sets a named Game3 flag to true, and finally removes the element at the
 * stored index from the owner board's pickups. The index is fixed when the command is built, so it
 * must still point at the same item when execute runs.
 */
package game.dorrara3;

import d.Static;

public final class RemoveCommand implements Action
{

    public RemoveCommand(Board2 g, ItemRecord c, int i)
    {
        owner = g;
        item = c;
        index = i;
    }

    public final void execute()
    {
        // The server message is sent before the local list changes, using the item's typeId and
        // the byte 1.
        PacketSender2.getInstance().sendShortByteFlushIO(item.typeId, (byte)1);
        Game3.setFlag(strings[0], true);
        // removeElementAt shifts later pickups down by one, so other commands holding larger
        // indices into the same list would then refer to the next item.
        owner.pickups.removeElementAt(index);
    }

    // Returns the value if it lies between 1 and 5, otherwise 0
    private static int clampIndex(int i)
    {
        switch(i)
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

    // Decodes length-prefixed entries into out, starting at the given index
    private static void decodeStrings(String data, int key, String[] out, int start)
    {
        char[] chars = data.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            int mask;
            switch(i % 7)
            {
            case 0:
                mask = 0xa7f9;
                break;

            case 1:
                mask = 0x6739;
                break;

            case 2:
                mask = 0xecdc;
                break;

            case 3:
                mask = 0x0e55;
                break;

            case 4:
                mask = 41183;
                break;

            case 5:
                mask = 20976;
                break;

            default:
                mask = 0xf4af;
                break;
            }
            // The key and a position-dependent mask, one of seven cycling with i, are both XORed
            // into every char.
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        while(pos < chars.length)
        {
            // Each entry is a length char followed by its chars, and decoding runs until the data
            // is used up.
            char len = chars[pos];
            pos++;
            out[index] = new String(chars, pos, len).intern();
            pos += len;
            index++;
        }
    }

    public static void cinitclone()
    {
        strings = new String[1];
        decodeStrings("", 0x2b2, strings, 0);
        "".toCharArray()[8] ^= 0xe8f;
        int seed = 0x73742f18;
    }

    public static void clears()
    {
    }

    private Board2 owner;
    private final ItemRecord item;
    private final int index;
    private static String strings[];

    /**
     * Registration and string setup run once when the class loads; execute depends on strings[0]
     * being ready.
     */
    static 
	{
		Static.regClass(95);
		cinitclone();
	}
}
