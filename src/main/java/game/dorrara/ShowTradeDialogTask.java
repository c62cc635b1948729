/*
 * An Action that shows a dialog whose message joins three static texts around the item's template
 * typeId and its gold, with a SelectEntryCommand bound to this task as its handler. The texts are
 * filled once, in the static initializer, after the class is registered with Static under id 159.
 * The owner field is public and final; the item is kept private.
 */
package game.dorrara;

import b.Static;

public final class ShowTradeDialogTask implements Action
{
    static {
        Static.regClass(159);
        cinitclone();
    }

    public ShowTradeDialogTask(ModelMenuAction modelMenuAction, GameItem gameItem)
    {
        owner = modelMenuAction;
        target = gameItem;
    }

    public final void execute()
    {
        // The message is strings[0], typeId, strings[1], gold, strings[2] joined with no
        // separators; typeId 12 and gold 300 put 12 and 300 between the texts. target and its
        // template must not be null.
        Game.showDialog((new StringBuffer(strings[0])).append(target.getTemplate().typeId).append(strings[1]).append(target.gold).append(strings[2]).toString(), new SelectEntryCommand(this));
    }

    private static int lookupCount(int index)
    {
        switch(index)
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
     * XORs every char with key and a mask chosen by pos % 7, then reads length-prefixed entries
     * into out starting at offset.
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
                mask = 13349;
                break;

            case 1:
                mask = 49570;
                break;

            case 2:
                mask = 60166;
                break;

            case 3:
                mask = 52292;
                break;

            case 4:
                mask = 22878;
                break;

            case 5:
                mask = 43310;
                break;

            default:
                mask = 28515;
                break;
            }
            // The masks repeat every 7 chars, so pos 14 uses the case 0 mask again.
            chars[pos] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars
        int pos = 0;
        int index = offset;
        while(pos < chars.length)
        {
            char length = chars[pos];
            pos++;
            // Each entry is a length char and that many chars; intern lets equal texts share one
            // instance.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone()
    {
        // Three slots, for the three texts the message joins.
        strings = new String[3];
        decodeStrings("", 14341, strings, 0);
        "".toCharArray()[9] ^= 10849;
        int packed = 29355 << 16 | 12758;
    }

    public static void clears() { }

    public final ModelMenuAction owner;
    private final GameItem target;
    private static String strings[];

}
