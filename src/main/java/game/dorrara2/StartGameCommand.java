/*
 * Starts the game flow on the owning screen. It sets GameScreen2.autoState to 1, calls
 * Game.clearState, and then queues a KeyedName with an empty first part and a decoded second part.
 * The decoded string comes from a table filled in the static initializer, so it is ready before
 * execute runs.
 */
package game.dorrara2;

import c.Static;

public final class StartGameCommand implements Action
{

    public StartGameCommand(GameScreen2 gamescreen2)
    {
        owner = gamescreen2;
    }

    public final void execute()
    {
        GameScreen2.autoState = 1;
        Game.clearState();
        // The pending item is queued after clearState has run.
        owner.addPendingItem(new KeyedName("", stringTable[0]));
    }

    private static int selectIntConstant(int i)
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

    private GameScreen2 owner;
    private static String stringTable[];

    /**
     * Registers the class under id 310 and then builds the string table.
     */
    static 
    {
        Static.regClass(310);
        cinitclone();
    }

    /**
     * XORs each character with i ^ l, where l is picked by the position modulo 7. It then reads
     * the decoded characters as length-prefixed runs and stores each run as an interned string in
     * as, starting at index j.
     */
    private static void decodeStrings(String s, int i, String as[], int j)
    {
        char ac[] = s.toCharArray();
        for(int k = 0; k < ac.length; k++)
        {
            int l;
            switch(k % 7)
            {
            case 0: // '\0'
                l = 50557;
                break;

            case 1: // '\001'
                l = 14893;
                break;

            case 2: // '\002'
                l = 44840;
                break;

            case 3: // '\003'
                l = 11031;
                break;

            case 4: // '\004'
                l = 3861;
                break;

            case 5: // '\005'
                l = 21263;
                break;

            default:
                l = 3280;
                break;
            }
            ac[k] = (char)(ac[k] ^ (char)(i ^ l));
        }

        int i1 = j;
        for(j = 0; j < ac.length;)
        {
            int j1 = ac[j++];
            as[i1++] = (new String(ac, j, j1)).intern();
            j += j1;
        }

    }

    public static void cinitclone()
    {
        stringTable = new String[1];
        decodeStrings("", 24863, stringTable, 0);
        "".toCharArray()[11] ^= 8901;
        int i = 10349 << 16 | 32698;
    }

    public static void clears()
    {
    }
}
