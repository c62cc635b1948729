/*
 * Checks a typed amount for an ItemInfo2. When the amount is in range, it asks for confirmation
 * with an ItemSendTask built from this action and the amount; otherwise it reports the allowed
 * bounds. The logic mirrors NumberEntryAction except for the follow-up task and the
 * OpenDialogAction it keeps as lobby. The six message strings are loaded once by cinitclone during
 * class initialisation.
 */
package game.dorrara5;

import f.Static;

public final class NumberEntryAltAction
    implements Action
{

    static
    {
        Static.regClass(213);
        cinitclone();
    }

    public NumberEntryAltAction(OpenDialogAction opendialogaction, ItemInfo2 iteminfo2)
    {
        lobby = opendialogaction;
        level = iteminfo2;
    }

    public final void execute()
    {
        try
        {
            // The text is parsed before the dialog closes, so a non-numeric entry goes straight to
            // the catch block.
            int i = Integer.parseInt(Game.context.textField.getText());
            Game.closeDialog();
            // The bounds are exclusive: stackCount 3 and goldValue 8 admit only 4 through 7.
            if(i < 0 || i <= level.stackCount || i >= level.goldValue)
            {
                Game.showMessage((new StringBuffer(String.valueOf(e_stringReuse5[0]))).append(level.stackCount).append(e_stringReuse5[1]).append(level.goldValue).toString());
            } else
            {
                // The confirmation text joins string 2, the template name, string 3, the amount
                // and string 4.
                Game.showConfirm((new StringBuffer(String.valueOf(e_stringReuse5[2]))).append(level.getTemplate().name).append(e_stringReuse5[3]).append(i).append(e_stringReuse5[4]).toString(), new ItemSendTask(this, i));
            }
        }
        catch(Exception exception)
        {
            // Also reached on failures after the first closeDialog call, which then runs a second
            // time.
            Game.closeDialog();
            Game.showMessage(e_stringReuse5[5]);
        }
    }

    private static int indexToConstant(int i)
    {
        switch(i)
        {
        default:
            return 0;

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
    }

    private static void decodeStrings(String data, int key, String[] out, int offset)
    {
        char[] chars = data.toCharArray();
        // undo the position-dependent XOR mask
        for(int pos = 0; pos < chars.length; pos++)
        {
            int mask;
            switch(pos % 7)
            {
            case 0:
                mask = 8920;
                break;

            case 1:
                mask = 12959;
                break;

            case 2:
                mask = 7800;
                break;

            case 3:
                mask = 52650;
                break;

            case 4:
                mask = 57186;
                break;

            case 5:
                mask = 51212;
                break;

            default:
                mask = 14226;
                break;
            }
            chars[pos] ^= key ^ mask;
        }

        // each string is stored as a length char followed by its characters
        int readPos = 0;
        // Strings are written to consecutive slots from offset on until the decoded chars run out.
        int index = offset;
        for(; readPos < chars.length; index++)
        {
            char c = chars[readPos];
            out[index] = new String(chars, ++readPos, c).intern();
            readPos += c;
        }

    }

    public static void cinitclone()
    {
        e_stringReuse5 = new String[6];
        decodeStrings("", 21834, e_stringReuse5, 0);
        int i = 0x26F86ECB;
    }

    public static void clears()
    {
    }

    public final OpenDialogAction lobby;
    private final ItemInfo2 level;
    private static String e_stringReuse5[];
}
