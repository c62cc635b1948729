/*
 * Shows an info message taken from the first entry of a one-slot static string table, with an
 * ExitCallback built on this action passed along with it. The table is decoded once when the class
 * initializes, right after the class is registered under 181, so perform reads it afterwards. The
 * GameState given to the constructor is not stored.
 */
package game.dorrara;

import b.Static;

public final class HelpOpener
    implements Action
{
    private static String strings[];

    static
    {
        Static.regClass(181);
        cinitclone();
    }

    public final void perform()
    {
        Game.showInfo(strings[0], new ExitCallback(this));
    }
    public HelpOpener(GameState state)
    {
    }

    /**
     * Returns i unchanged for 1 to 5 and 0 for anything else, so 6 or -2 both give 0.
     */
    private static int boundedIndex(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // Unmasks the packed table; each entry is a length char followed by that many chars.
    private static void decodeStrings(String packed, int key, String out[], int offset)
    {
        char chars[] = packed.toCharArray();
        for(int pos = 0; pos < chars.length; pos++)
        {
            int mask;
            switch(pos % 7)
            {
                case 0: mask = 0x7E86; break;
                case 1: mask = 0x16AB; break;
                case 2: mask = 0x9F51; break;
                case 3: mask = 0x203D; break;
                case 4: mask = 0x41BC; break;
                case 5: mask = 0xD520; break;
                default: mask = 0xEF4D; break;
            }
            // The mask cycles with pos % 7 and is combined with the key, so the same packed char
            // decodes differently at different positions.
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot;
        for(slot = offset; pos < chars.length; slot++)
        {
            int len = chars[pos++];
            out[slot] = (new String(chars, pos, len)).intern();
            pos += len;
        }

    }

    public static void cinitclone()
    {
        // decodeStrings fills one slot per entry from index 0, so this size caps how many entries
        // the packed data may hold.
        strings = new String[1];
        decodeStrings("",
                0x1C49, strings, 0);
        ""
            .toCharArray()[13] ^= 0x6D90;
        int i = 0x61544136;
    }

    public static void clears()
    {
    }
}
