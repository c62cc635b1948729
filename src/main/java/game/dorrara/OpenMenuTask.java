/*
 * An Action that shows a dialog with a text from a static table and a new SendAction2 carrying
 * this task plus the item template, slot index and priority given at construction. The table is
 * filled once, in the static initializer, after the class is registered with Static under id 161.
 * The GameState argument of the constructor is not stored.
 */
package game.dorrara;

import b.Static;

public final class OpenMenuTask implements Action
{
    static {
        Static.regClass(161);
        cinitclone();
    }

    public OpenMenuTask(GameState gameState, ItemTemplate itemScheme, int slotIndex, byte priorityLevel)
    {
        // All three values are final and reach SendAction2 unchanged on every execute.
        layout = itemScheme;
        slot = slotIndex;
        priority = priorityLevel;
    }

    public final void execute()
    {
        // A new SendAction2 is built on each call, so repeated executes never share one handler
        // object.
        Game.showDialog(strings[0], new SendAction2(this, layout, slot, priority));
    }

    private static int lookupSlot(int slot)
    {
        switch(slot)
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
        }
        return 0;
    }

    /**
     * XORs every char with key and one of seven masks picked by pos % 7, then reads
     * length-prefixed entries into out starting at offset.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int offset)
    {
        char[] chars = encoded.toCharArray();
        for(int pos = 0; pos < chars.length; pos++)
        {
            int mask;
            switch(pos % 7)
            {
            case 0:
                mask = 44628;
                break;

            case 1:
                mask = 12418;
                break;

            case 2:
                mask = 3868;
                break;

            case 3:
                mask = 49474;
                break;

            case 4:
                mask = 44236;
                break;

            case 5:
                mask = 10316;
                break;

            default:
                mask = 32794;
                break;
            }
            // The mask cycles every 7 chars: pos 7 reuses the case 0 mask, pos 8 the case 1 mask.
            chars[pos] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars
        int pos = 0;
        int index = offset;
        while(pos < chars.length)
        {
            char length = chars[pos];
            pos++;
            // Each entry is a length char followed by that many chars; intern makes equal texts
            // share one String.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone()
    {
        // One slot, the text execute passes to showDialog.
        strings = new String[1];
        decodeStrings("", 10902, strings, 0);
        "".toCharArray()[18] ^= 11312;
        int packed = 5213 << 16 | 3130;
    }

    public static void clears() { }

    private final ItemTemplate layout;
    private final int slot;
    private final byte priority;
    private static String strings[];
}
