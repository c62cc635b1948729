/*
 * Command that clears the global busy flag and stores a zero byte in the record store, under a key
 * read from its string table. The constructor takes an OpenMenuAction but keeps nothing from it,
 * so every instance behaves the same. The table is filled when the class is loaded, after the
 * class registers with Static under id 219.
 */
package game.dorrara2;

import c.Static;

public final class ResetFlagTask implements Command2
{

    public ResetFlagTask(OpenMenuAction openmenuaction)
    {
    }

    public final void execute()
    {
        Game.busy = false;
        // The key is the single entry that cinitclone decodes, and the stored value is always 0.
        RecordStoreUtil.saveByte(strings[0], 0);
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other input.
     */
    private static int codeFor(int i)
    {
        switch(i)
        {
        default:
            return 0;

        case 5: // '\005'
            return 5;

        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;
        }
    }

    /**
     * Uses the same scheme as AddItemTask, with its own seven position keys. Each char is XORed
     * with its position key and the seed, and the result is read as length-prefixed strings into
     * out, starting at index j.
     */
    private static void decodeStrings(String s, int i, String out[], int j)
    {
        char chars[] = s.toCharArray();
        for(int pos = 0; pos < chars.length; pos++)
        {
            int k;
            switch(pos % 7)
            {
            case 0:
                k = 57525;
                break;

            case 1:
                k = 25655;
                break;

            case 2:
                k = 43515;
                break;

            case 3:
                k = 10116;
                break;

            case 4:
                k = 17664;
                break;

            case 5:
                k = 29977;
                break;

            default:
                k = 24257;
                break;
            }
            chars[pos] ^= k ^ i;
        }

        for(int pos = 0; pos < chars.length;)
        {
            char len = chars[pos++];
            out[j++] = (new String(chars, pos, len)).intern();
            pos += len;
        }

    }

    /**
     * Sizes the table to exactly one entry, which is all that execute reads.
     */
    public static void cinitclone()
    {
        strings = new String[1];
        decodeStrings("", 34806, strings, 0);
        String s = "";
        char chars[] = s.toCharArray();
        chars[0] ^= 21410;
        int i = 26602 << 16 | 25226;
    }

    public static void clears()
    {
    }

    private static String strings[];

    /**
     * Static registration comes first, and then the table is built before any execute call.
     */
    static 
    {
        Static.regClass(219);
        cinitclone();
    }
}
