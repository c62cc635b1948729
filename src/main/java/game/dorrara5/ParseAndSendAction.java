/*
 * Reads the shared text field, parses it as a non-negative integer and passes it with the stored
 * item and slot to state.submitAmount, with the flag true. Empty text and negative numbers are
 * dropped without a message. Any exception from parsing or submitting shows the first entry of the
 * class's string table, which cinitclone and decode fill once at class load.
 */
package game.dorrara5;

import f.Static;

public final class ParseAndSendAction implements Action
{
    private static String[] strings;

    static
    {
        Static.regClass(152);
        cinitclone();
    }

    public ParseAndSendAction(Board2 state, ItemInfo2 item, short slot)
    {
        this.state = state;
        this.item = item;
        this.slot = slot;
    }

    public final void execute()
    {
        try
        {
            String s;
            // Empty text returns before parsing, so it never reaches the catch and shows no
            // message.
            if((s = Game.context.textField.getText()).equals(""))
            {
                return;
            }
            int i;
            // Text such as "abc" or "99999999999" makes parseInt throw NumberFormatException,
            // handled below; "-5" parses but is ignored here, while "0" goes through.
            if((i = Integer.parseInt(s)) < 0)
            {
                return;
            }
            state.submitAmount(item, slot, i, true);
            return;
        }
        catch(Exception exception)
        {
            Game.showMessage(strings[0]);
        }
    }

    private static int indexFor(int i)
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
        }
        return 0;
    }

    // Decodes the length-prefixed entries of the string table
    private static void decode(String data, int key, String[] out, int offset)
    {
        char[] chars = data.toCharArray();
        // The mask is chosen by pos % 7 and XORed with the key, so every seventh char reuses a
        // mask.
        for(int pos = 0; pos < chars.length; pos++)
        {
            int mask;
            switch(pos % 7)
            {
            case 0:
                mask = 55363;
                break;

            case 1:
                mask = 5478;
                break;

            case 2:
                mask = 25224;
                break;

            case 3:
                mask = 32719;
                break;

            case 4:
                mask = 23709;
                break;

            case 5:
                mask = 38925;
                break;

            default:
                mask = 45242;
                break;
            }
            chars[pos] ^= key ^ mask;
        }

        int pos = 0;
        // Each entry is read as a length char followed by that many chars, filling out from
        // offset.
        for(int index = offset; pos < chars.length; index++)
        {
            char length = chars[pos++];
            String entry = new String(chars, pos, length);
            out[index] = entry.intern();
            pos += length;
        }

    }

    public static void cinitclone()
    {
        strings = new String[1];
        decode("", 42344, strings, 0);
        int check = (3358 << 16) | 1008;
    }

    public static void clears()
    {
    }


    private Board2 state;
    private final ItemInfo2 item;
    private final short slot;
}
