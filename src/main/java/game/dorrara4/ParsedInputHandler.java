/*
 * Validates a typed count for a ShopItem and, if the count is in range, asks for confirmation with
 * a SlotSelectTask as the follow-up action. perform parses Game.input's text and closes the input.
 * It then accepts only values above extraCount and below total, showing both bounds otherwise. For
 * a valid count it prompts with the template name and the count, and passes this handler and the
 * count to SlotSelectTask. Any exception closes the input and shows the last of six strings, which
 * cinitclone decodes into stringTable when the class is first loaded under Static id 213.
 */
package game.dorrara4;

import e.Static;

// Referenced classes of package e.dorrara:
//            OpenDialogCommand, ShopItem, Game, SlotSelectTask

public final class ParsedInputHandler
    implements Action
{

    /**
     * The OpenDialogCommand given at construction; it is public, and SlotSelectTask receives this
     * handler.
     */
    public final OpenDialogCommand target;
    /**
     * Supplies the exclusive lower bound extraCount, the exclusive upper bound total, and the
     * template named in the prompt.
     */
    private final ShopItem bounds;
    private static String stringTable[] = null;
    static 
    {
        Static.regClass(213);
        cinitclone();
    }

    public ParsedInputHandler(OpenDialogCommand opendialogcommand, ShopItem shopitem)
    {
        target = opendialogcommand;
        bounds = shopitem;
    }

    public final void perform()
    {
        try
        {
            int i = Integer.parseInt(Game.input.field.getText());
            Game.hideInput();
            // With extraCount 0 and total 5, values 1 to 4 pass; 0 and 5 produce the bounds
            // message.
            if(i < 0 || i <= bounds.extraCount || i >= bounds.total)
            {
                Game.showMessage((new StringBuffer(stringTable[0])).append(bounds.extraCount).append(stringTable[1]).append(bounds.total).toString());
                return;
            }
            // SlotSelectTask gets the same count that appears in the prompt text.
            Game.showPrompt((new StringBuffer(stringTable[2])).append(bounds.getTemplate().nameBytes).append(stringTable[3]).append(i).append(stringTable[4]).toString(), new SlotSelectTask(this, i));
        }
        catch(Exception exception)
        {
            // hideInput is repeated here because a NumberFormatException from parseInt skips the
            // earlier call.
            Game.hideInput();
            Game.showMessage(stringTable[5]);
        }
    }

    /**
     * Returns its argument for 1 through 5 and 0 for any other value; for example, 5 gives 5 and 6
     * gives 0.
     */
    private static int switchValue(int i)
    {
        switch(i)
        {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }

    // Undoes the position-keyed xor, then splits the length-prefixed strings into the table.
    private static void decodeStrings(String str, int i, String as[], int j)
    {
        char ac[] = str.toCharArray();
        for(int k = 0; k < ac.length; k++)
            switch(k % 7)
            {
            case 0: // '\0'
                ac[k] ^= i ^ 8920;
                break;

            case 1: // '\001'
                ac[k] ^= i ^ 12959;
                break;

            case 2: // '\002'
                ac[k] ^= i ^ 7800;
                break;

            case 3: // '\003'
                ac[k] ^= i ^ 52650;
                break;

            case 4: // '\004'
                ac[k] ^= i ^ 57186;
                break;

            case 5: // '\005'
                ac[k] ^= i ^ 51212;
                break;

            default:
                ac[k] ^= i ^ 14226;
                break;
            }

        // Entries are length-prefixed: one char gives the count, the following chars are the text,
        // and l then jumps past them to the next length char.
        int l = 0;
        for(int i1 = j; l < ac.length; i1++)
        {
            char c = ac[l++];
            as[i1] = (new String(ac, l, (int)c)).intern();
            l += c;
        }

    }

    public static void cinitclone()
    {
        // Six entries, indexed 0 to 5 by perform.
        stringTable = new String[6];
        decodeStrings("", 21834, stringTable, 0);
        "".toCharArray()[2] ^= 22543;
        int i = 9976 << 16 | 0x6ecb;
    }

    public static void clears() { }

}
