/*
 * Command that either shows a message or starts the menu canvas, depending on the current map's
 * level id. Four level ids take the message path. Any other id calls
 * GameMenuCanvas.validateAndStart with the canvas given at construction. The message text is read
 * from a string table that the class initializer builds after registering with Static under id
 * 218.
 */
package game.dorrara2;

import c.Static;

public final class ResetTask2 implements Command2
{

    public ResetTask2(GameMenuCanvas menucanvas)
    {
        target = menucanvas;
    }

    public final void execute()
    {
        // Example: levelId 70 shows strings[0] and does not start, while levelId 71 goes on to
        // validateAndStart. Only the ids 0, 201, 70 and 80 are held back.
        if(MapLoader.levelId == 0 || MapLoader.levelId == 201 || MapLoader.levelId == 70 || MapLoader.levelId == 80)
            Game.show(strings[0]);
        else
            GameMenuCanvas.validateAndStart(target);
    }

    private GameMenuCanvas target;
    private static String strings[];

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
     * Each char is XORed with a key picked by position modulo 7 and combined with seed i. The
     * decoded chars are then split into length-prefixed strings, each interned into out from index
     * j onward.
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
                k = 11147;
                break;

            case 1:
                k = 10466;
                break;

            case 2:
                k = 15292;
                break;

            case 3:
                k = 21662;
                break;

            case 4:
                k = 40915;
                break;

            case 5:
                k = 53490;
                break;

            default:
                k = 46585;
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
     * Allocates the one-entry table that execute reads.
     */
    public static void cinitclone()
    {
        strings = new String[1];
        decodeStrings("", 47984, strings, 0);
        String s = "";
        char chars[] = s.toCharArray();
        chars[0] ^= 2972;
        int i = 11962 << 16 | 19182;
    }

    public static void clears()
    {
    }

    /**
     * Registration with Static runs before the string table is built.
     */
    static 
    {
        Static.regClass(218);
        cinitclone();
    }
}
