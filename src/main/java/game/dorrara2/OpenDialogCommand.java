/*
 * Opens the shared Game.debugMode popup with a decoded string, passing along an ActionCommand that
 * holds this command, its short array and its offset. The string table is filled in the static
 * initializer when the class is first loaded, so it is ready before execute can run.
 */
package game.dorrara2;

import c.Static;

public final class OpenDialogCommand implements Action
{

    public OpenDialogCommand(GameScreen2 gamescreen2, short aword0[], int i)
    {
        dialog = gamescreen2;
        data = aword0;
        offset = i;
    }

    public final void execute()
    {
        // The popup is shown first and only then made the current Game.popup.
        Game.debugMode.show(dialogStrings[0], new ActionCommand(this, data, offset), 0, 25, true);
        Game.popup = Game.debugMode;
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

    public final GameScreen2 dialog;
    private final short data[];
    private final int offset;
    private static String dialogStrings[];

    /**
     * Registers the class under id 307 before the string table is built.
     */
    static 
    {
        Static.regClass(307);
        cinitclone();
    }

    /**
     * Each character k is XORed with i ^ l, where l is chosen by k modulo 7 from seven fixed
     * values. The decoded characters are then read as runs, each a length character followed by
     * that many characters; each run becomes an interned string, stored in as starting at index j.
     * For example, a length of 3 followed by three characters yields one string, and the next
     * length is read at position 4.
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
                l = 16488;
                break;

            case 1: // '\001'
                l = 53779;
                break;

            case 2: // '\002'
                l = 39318;
                break;

            case 3: // '\003'
                l = 25408;
                break;

            case 4: // '\004'
                l = 25071;
                break;

            case 5: // '\005'
                l = 64440;
                break;

            default:
                l = 39381;
                break;
            }
            ac[k] = (char)(ac[k] ^ (char)(i ^ l));
        }

        int i1 = j;
        for(j = 0; j < ac.length;)
        {
            int j1 = ac[j++];
            // The String constructor throws if a length runs past the end of the array.
            as[i1++] = (new String(ac, j, j1)).intern();
            j += j1;
        }

    }

    public static void cinitclone()
    {
        dialogStrings = new String[1];
        decodeStrings("", 4826, dialogStrings, 0);
        "".toCharArray()[2] ^= 12585;
        int i = 12560 << 16 | 22534;
    }

    public static void clears()
    {
    }
}
