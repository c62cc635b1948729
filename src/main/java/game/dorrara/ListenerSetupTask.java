/*
 * An Action that fills the shared popup screen with a text from a static table and a
 * MessageSender2 bound to this task, then makes that popup the active one. The table is filled
 * once, in the static initializer, after the class is registered with Static under id 160. The
 * constructor ignores its ItemListScreen2 argument.
 */
package game.dorrara;

import b.Static;

public final class ListenerSetupTask implements Action
{
    static {
        Static.regClass(160);
        cinitclone();
    }

    public ListenerSetupTask(ItemListScreen2 itemListScreen)
    {
    }

    public final void execute()
    {
        // Setup gets the text, the sender, 0, 100 and false; activePopup is assigned only after
        // setup has run.
        Game.popupScreen.setup(strings[0], new MessageSender2(this), 0, 100, false);
        Game.activePopup = Game.popupScreen;
    }

    private static int lookupPriority(int priority)
    {
        switch(priority)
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
     * XORs every char with key and one of seven masks chosen by pos % 7, then splits the result
     * into length-prefixed entries stored from out[offset] on.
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
                mask = 40266;
                break;

            case 1:
                mask = 43376;
                break;

            case 2:
                mask = 4353;
                break;

            case 3:
                mask = 52033;
                break;

            case 4:
                mask = 8361;
                break;

            case 5:
                mask = 44354;
                break;

            default:
                mask = 7692;
                break;
            }
            // The masks repeat with period 7, so the char at pos 9 uses the same mask as the one
            // at pos 2.
            chars[pos] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars
        int pos = 0;
        int index = offset;
        while(pos < chars.length)
        {
            char length = chars[pos];
            pos++;
            // The length char counts the chars that follow; out needs a slot for every entry from
            // offset on, or this store throws.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone()
    {
        // Sized for the one entry that execute reads.
        strings = new String[1];
        decodeStrings("", 53534, strings, 0);
        "".toCharArray()[9] ^= 15126;
        int packed = 27682 << 16 | 7037;
    }

    public static void clears() { }

    private static String strings[];
}
