/*
 * Builds a small menu and hands it to the shared HUD. execute always adds one entry wired to a
 * StateUpdateCommand, adds a PlayerUpdateTask entry only outside limited mode, then clears
 * Game.loaded. Both commands are built with this task. The two labels come from a static table
 * that the static initializer fills once, by registering the class and then calling cinitclone.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class MainMenuTask
    implements Action
{

    static
    {
        Static.regClass(214);
        cinitclone();
    }

    public MainMenuTask(GameScene gamescene)
    {
        hub = gamescene;
    }

    public final void execute()
    {
        Vector vector;
        (vector = new Vector()).addElement(new MenuItem(e_stringReuse0[0], new StateUpdateCommand(this)));
        // In limited mode the menu holds only the first entry; otherwise the player entry follows
        // it as the second item.
        if(!Game.limitedMode)
            vector.addElement(new MenuItem(e_stringReuse0[1], new PlayerUpdateTask(this)));
        Game.hud.setItems(vector, 3);
        // Runs after setItems on every call, whichever entries were added.
        Game.loaded = null;
    }

    /**
     * Maps 1 through 5 to themselves and every other value, zero and negatives included, to 0; for
     * example 3 gives 3 and 9 gives 0.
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
                mask = 17212;
                break;

            case 1:
                mask = 2383;
                break;

            case 2:
                mask = 37792;
                break;

            case 3:
                mask = 14608;
                break;

            case 4:
                mask = 7801;
                break;

            case 5:
                mask = 37100;
                break;

            default:
                mask = 48149;
                break;
            }
            // Each char is XORed with the key and one of seven masks picked by pos % 7, so
            // positions 0, 7 and 14 share a mask.
            chars[pos] ^= key ^ mask;
        }

        // each string is stored as a length char followed by its characters
        int readPos = 0;
        int index;
        for(index = offset; readPos < chars.length; index++)
        {
            char c = chars[readPos];
            // The length char sits just before its run; out needs a free slot from offset on for
            // every run, and each string is interned.
            out[index] = new String(chars, ++readPos, c).intern();
            readPos += c;
        }

    }

    public static void cinitclone()
    {
        e_stringReuse0 = new String[2];
        decodeStrings("", 32433, e_stringReuse0, 0);
        int i = 0x30A26688;
    }

    public static void clears()
    {
    }

    public final GameScene hub;
    private static String e_stringReuse0[];
}
