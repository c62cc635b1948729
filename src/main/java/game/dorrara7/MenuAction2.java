/*
 * Command that opens the debug-mode dialog as a prompt and then makes it the active dialog. The
 * prompt text comes from strings, and its input goes to a QuantityInputAction built from this task
 * and its index. The GameState3 passed to the constructor is not stored; only the index is kept.
 * strings is filled once when the class loads, through cinitclone and decodeStrings.
 */
package game.dorrara7;

import h.Static;

public final class MenuAction2
    implements Command2
{
    private final int index;
    private static String[] strings;

    public MenuAction2(GameState3 state, int n)
    {
        index = n;
    }

    public void run3()
    {
        // The two ints evaluate to 3 (0x1db ^ 0x1d8) and 10 (0x189 ^ 0x183). The flag is 0x67 -
        // (129 ^ 0xe) = 103 - 143 = -40, which is non-zero, so true.
        GameState.debugMode.showPrompt(strings[0], new QuantityInputAction(this, index), 0x1db ^ 0x1d8, 0x189 ^ 0x183, (0x1bf & 0x62 | 0x72 ^ 0x15) - ((0x14a | 0x71) - (0x45 ^ 0xbf) ^ 0xe) != 0);
        // The prompt is configured before the dialog becomes active.
        GameState.activeDialog = GameState.debugMode;
    }

    /**
     * Returns the key for 1 to 5 and 0 otherwise.
     */
    private static int lookupValue(int _key)
    {
        switch(_key)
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

    // Decodes length-prefixed strings packed into one XOR-masked string.
    private static void decodeStrings(String s, int xorKey, String strArray[], int baseOffset)
    {
        char chars[] = s.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            char cryptKey;
            // Position mod 7 picks the mask value; case 6 and default share the last one.
            switch(i % 7)
            {
            case 0: // '\0'
                cryptKey = (char)0x96e3;
                break;

            case 1: // '\001'
                cryptKey = (char)0xe606;
                break;

            case 2: // '\002'
                cryptKey = (char)0x6bde;
                break;

            case 3: // '\003'
                cryptKey = (char)0x157c;
                break;

            case 4: // '\004'
                cryptKey = (char)0x56ab;
                break;

            case 5: // '\005'
                cryptKey = (char)0xf095;
                break;

            case 6: // '\006'
            default:
                cryptKey = (char)0xf21;
                break;
            }
            chars[i] ^= xorKey ^ cryptKey;
        }

        // Reads records of one length char followed by that many chars, interning each into
        // strArray from baseOffset.
        int pos = 0;
        for(int idx = baseOffset; pos < chars.length; idx++)
        {
            int len = chars[pos++];
            strArray[idx] = (new String(chars, pos, len)).intern();
            pos += len;
        }

    }

    public static void cinitclone()
    {
        strings = new String[1];
        decodeStrings("", 0x6b57, strings, 0);
        "".toCharArray()[476 - 473] ^= 17141;
        int mask = 8105 << 16 | 0x146f;
    }

    public static void clears()
    {
    }

    static 
    {
        // Registers class id 295 with Static, then decodes strings for run3.
        Static.regClass(295);
        cinitclone();
    }
}
