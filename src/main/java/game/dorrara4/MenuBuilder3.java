/*
 * When performed, builds a two-entry menu and shows it through Game.menu with argument 0. The
 * first label is paired with a TriggerRefresh and the second with a TickCommand, and both actions
 * are given this builder. The static initializer registers the class with Static under 210 and
 * then runs cinitclone. That fills stringTable, so the labels exist before any perform call reads
 * them.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class MenuBuilder3 implements Action
{

    /**
     * Public, which lets the actions built in perform reach the GameState through the builder they
     * receive.
     */
    public final GameState target;
    private static String stringTable[] = null;
    static 
    {
        Static.regClass(210);
        cinitclone();
    }

    public MenuBuilder3(GameState gamestate)
    {
        target = gamestate;
    }

    public final void perform()
    {
        Vector vector = new Vector();
        vector.addElement(new MenuItem(stringTable[0], new TriggerRefresh(this)));
        vector.addElement(new MenuItem(stringTable[1], new TickCommand(this)));
        Game.menu.show(vector, 0);
    }

    /**
     * Returns its argument for 1 through 5 and 0 otherwise; for example, 4 gives 4 and -1 gives 0.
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
                // Each char's key is i xored with one of seven constants chosen by position mod 7,
                // so positions 0, 7 and 14 share a key.
                ac[k] ^= i ^ 6852;
                break;

            case 1: // '\001'
                ac[k] ^= i ^ 15571;
                break;

            case 2: // '\002'
                ac[k] ^= i ^ 2766;
                break;

            case 3: // '\003'
                ac[k] ^= i ^ 28743;
                break;

            case 4: // '\004'
                ac[k] ^= i ^ 13369;
                break;

            case 5: // '\005'
                ac[k] ^= i ^ 33015;
                break;

            default:
                ac[k] ^= i ^ 26845;
                break;
            }

        // Each entry is one length char followed by that many chars. A length char of 3 at l = 0
        // takes ac[1..3] and moves l to 4. Entries are written from as[j] onward until l reaches
        // the end of the array.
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
        // Sized for the two labels that perform reads.
        stringTable = new String[2];
        decodeStrings("", 4878, stringTable, 0);
        "".toCharArray()[5] ^= 29876;
        int i = 31863 << 16 | 0x6d7;
    }

    public static void clears() { }
}
