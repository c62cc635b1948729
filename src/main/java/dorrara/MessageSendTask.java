/*
 * An action that reads the chat input and, if it is not empty, shows a status message from its
 * string table and then sends the text through PacketSender as a typed string with type byte 0 and
 * int 0. The constructor ignores its OpenMenuTask argument, so instances hold no state. The static
 * initializer registers the class under id 104 and unpacks the one-entry table.
 */
package dorrara;

import unnamed.Static;

public final class MessageSendTask implements Action
{

    private static String[] strings;

    public MessageSendTask(OpenMenuTask task)
    {

    }

    public final void run5()
    {

        String text = Game.chat.input.getText();
        // Only the exact empty text is skipped; text made only of spaces still counts as non-empty
        // and is sent.
        if (!text.equals(""))
        {
            // The status message is shown before the send call is made.
            Game.showText(strings[0]);
            PacketSender.getInstance().sendTypedStringOrInt(text, (byte) 0, 0);
        }
    }

    /**
     * Maps 1 through 5 to themselves and anything else to 0.
     */
    private static int indexToValue(int index)
    {
        switch (index)
        {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    static
    {
        Static.regClass(104);
        cinitclone();

    }

    // Unmasks the packed string table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String source, int offset, String[] out, int outOffset)
    {
        char str[] = source.toCharArray();
        for (int l = 0; l < str.length; l++)
        {
            int w;
            // The mask is offset XOR a constant chosen by position mod 7, so the key pattern
            // repeats every seven chars.
            switch (l % 7)
            {
                case 0:
                    w = 23505;
                    break;

                case 1:
                    w = 13722;
                    break;

                case 2:
                    w = 65294;
                    break;

                case 3:
                    w = 33750;
                    break;

                case 4:
                    w = 52696;
                    break;

                case 5:
                    w = 17327;
                    break;

                default:
                    w = 57150;
                    break;

            }
            str[l] ^= offset ^ w;
        }
        int j = outOffset;
        // Each entry is a length char followed by that many chars; the loop skips over the chars
        // it has copied.
        for (int l = 0; l < str.length; l++)
        {
            int m = (int) str[l];
            out[j] = new String(str, l + 1, m).intern();
            l += m;
            j++;
        }
    }

    /**
     * Sizes the table for one entry before decoding into index 0.
     */
    public static void cinitclone()
    {
        strings = new String[1];
        decodeStrings("", 43342, strings, 0);
        "".toCharArray()[10] ^= 28804;
        int packed = 0x63535FD3;
    }

    public static void clears()
    {
    }
}
