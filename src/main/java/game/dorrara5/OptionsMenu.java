/*
 * Installs a fixed two-entry menu on the shared HUD: a RefreshTask entry followed by a TickAction
 * entry, each built with this action. It keeps the Board2 it was created for in session. Both
 * labels come from a static table that cinitclone fills when the class is initialised, right after
 * the class registers with Static.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class OptionsMenu implements Action
{

    static
    {
        Static.regClass(210);
        cinitclone();
    }

    public OptionsMenu(Board2 gamestate)
    {
        session = gamestate;
    }

    public final void execute()
    {
        Vector vector;
        (vector = new Vector()).addElement(new MenuItem(e_stringReuse0[0], new RefreshTask(this)));
        vector.addElement(new MenuItem(e_stringReuse0[1], new TickAction(this)));
        // Both entries are always added here, and Game.loaded is left untouched.
        Game.hud.setItems(vector, 0);
    }

    /**
     * Inputs 1 through 5 come back unchanged; 0, negatives and anything above 5 give 0.
     */
    private static int indexToConstant(int i)
    {
        switch(i)
        {
        default:
            return 0;

        case 1:
            return 1;

        case 2:
            return 2;

        case 3:
            return 3;

        case 4:
            return 4;

        case 5:
            return 5;
        }
    }

    private static void decodeStrings(String data, int key, String[] out, int offset)
    {
        char[] chars = data.toCharArray();
        // undo the position-dependent XOR mask
        for(int pos = 0; pos < chars.length; pos++)
        {
            int mask;
            switch(pos % 7)
            {
            case 0:
                mask = 6852;
                break;

            case 1:
                mask = 15571;
                break;

            case 2:
                mask = 2766;
                break;

            case 3:
                mask = 28743;
                break;

            case 4:
                mask = 13369;
                break;

            case 5:
                mask = 33015;
                break;

            default:
                mask = 26845;
                break;
            }
            // The masks cycle with period 7: position 8 uses the same mask as position 1, since 8
            // % 7 is 1.
            chars[pos] ^= key ^ mask;
        }

        // each string is stored as a length char followed by its characters
        int readPos = 0;
        int index;
        for(index = offset; readPos < chars.length; index++)
        {
            char c = chars[readPos];
            // readPos first steps past the length char, then past the run, so it lands on the next
            // length char.
            out[index] = new String(chars, ++readPos, c).intern();
            readPos += c;
        }

    }

    public static void cinitclone()
    {
        e_stringReuse0 = new String[2];
        decodeStrings("", 4878, e_stringReuse0, 0);
        int i = 0x7C7706D7;
    }

    public static void clears()
    {
    }

    public final Board2 session;
    private static String e_stringReuse0[];
}
