/*
 * Sends the chat input's text. When the text field is non-empty, it shows strings[0] as a message
 * and then sends the text through PacketSender with a zero byte and a zero int. Empty text does
 * nothing. The constructor ignores its MiniMapTask argument. The static block calls
 * Static.regClass(104) and then cinitclone, which fills the one-entry strings table.
 */
package game.dorrara;

import b.Static;

public final class MessageSender2 implements Action
{

    private static String[] strings;

    static {
        Static.regClass(104);
        cinitclone();
    }

    public MessageSender2(MiniMapTask minimaptask)
    {
    }

    public final void perform()
    {
        String s;
        // Only the exact empty string is skipped, so text made only of spaces is still sent.
        if(!(s = Game.chatInput.textField.getText()).equals(""))
        {
            // The message is shown before the send call, not after it completes.
            Game.showMessage(strings[0]);
            PacketSender.getInstance().sendUTFOrInt(s, (byte)0, 0);
        }
    }

    /**
     * Maps 1 to 5 onto themselves and any other input to 0.
     */
    private static int indexOrZero(int i)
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

    // Each entry is a length char followed by its characters, masked with the key and a rotating table.
    private static void initDecodedStrings(String encoded, int key, String[] out, int offset)
    {
        char ac[] = encoded.toCharArray();
        // The key is combined with a seven-value table chosen by i % 7. Example: i = 3 uses 33750,
        // giving the mask 43342 ^ 33750.
        for(int i = 0; i < ac.length; i++)
        {
            int j;
            switch(i % 7)
            {
            case 0: // '\0'
                j = 23505;
                break;

            case 1: // '\001'
                j = 13722;
                break;

            case 2: // '\002'
                j = 65294;
                break;

            case 3: // '\003'
                j = 33750;
                break;

            case 4: // '\004'
                j = 52696;
                break;

            case 5: // '\005'
                j = 17327;
                break;

            default:
                j = 57150;
                break;
            }
            ac[i] ^= key ^ j;
        }

        int pos = 0;
        int k = offset;
        while(pos < ac.length)
        {
            // Each entry starts with a length char, and the next length chars become one interned
            // string.
            char length = ac[pos++];
            out[k++] = (new String(ac, pos, length)).intern();
            pos += length;
        }
    }

    public static void cinitclone()
    {
        // Holds the single message shown before sending.
        strings = new String[1];
        initDecodedStrings("", 43342, strings, 0);
        "".toCharArray()[10] ^= 28804;
        int i = 25427 << 16 | 0x5FD3;
    }

    public static void clears() {}
}
