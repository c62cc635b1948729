/*
 * Either sets the session's battle view to state 0 when CharacterSprite reports a blocking
 * trigger, or otherwise shows strings[0]. The static block calls Static.regClass(103) and then
 * cinitclone, which sizes strings to one entry and fills it.
 */
package game.dorrara;

import b.Static;

public final class PauseAction implements Action
{

    private GameScene session;
    private static String[] strings;

    static
    {
        Static.regClass(103);
        cinitclone();
    }

    public PauseAction(GameScene session2)
    {
        this.session = session2;
    }

    public final void perform()
    {
        // Only one branch runs, so the battle view stays unchanged whenever the message is shown.
        if (CharacterSprite.hasBlockingTrigger())
        {
            this.session.battleView.setState(0);
        }
        else
        {
            Game.showMessage(strings[0]);
        }
    }

    /**
     * Anything outside 1 to 5 collapses to 0.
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
        // Positions 6, 13, 20 and so on reach the default case and use 61082, while the others use
        // the value for i % 7.
        for(int i = 0; i < ac.length; i++)
        {
            int j;
            switch(i % 7)
            {
            case 0: // '\0'
                j = 9353;
                break;

            case 1: // '\001'
                j = 48101;
                break;

            case 2: // '\002'
                j = 37331;
                break;

            case 3: // '\003'
                j = 37813;
                break;

            case 4: // '\004'
                j = 25435;
                break;

            case 5: // '\005'
                j = 47027;
                break;

            default:
                j = 61082;
                break;
            }
            ac[i] ^= key ^ j;
        }

        int pos = 0;
        int k = offset;
        while(pos < ac.length)
        {
            // The char before each entry gives its length, and pos then skips past that entry.
            char length = ac[pos++];
            out[k++] = (new String(ac, pos, length)).intern();
            pos += length;
        }
    }

    public static void cinitclone()
    {
        // The size must equal the number of length-prefixed entries in the encoded text.
        strings = new String[1];
        initDecodedStrings("", 8056, strings, 0);
        "".toCharArray()[2] ^= 0x6BB9;
        int i = 0x7CB << 16 | 0x17C2;
    }

    public static void clears() {}
}
