/*
 * Opens a menu whose title is a decoded string and whose entries are the labels of the wrapped
 * ScrollList. The two tasks given to Game.showMenu are built with this instance, so they can reach
 * target.
 */
package game.dorrara5;

import f.Static;

public final class MenuOpenTask2 implements Action
{

    public final void execute()
    {
        // The handler objects are passed to showMenu and are not run here. What they do depends on
        // how showMenu uses them.
        Game.showMenu(decodedStrings[0],
               target.labels,
               new ByteSendTask(this),
               new RefreshTask2(this));
    }

    public MenuOpenTask2(ScrollList tv)
    {
        target = tv;
    }

    /**
     * The list whose labels fill the menu. It is public, so the helper tasks built with this
     * instance can read it.
     */
    public final ScrollList target;
    private static String[] decodedStrings;

    // XOR-decodes a run of length-prefixed strings into the table
    private static void decodeStrings(String data, int key, String as[], int start)
    {
        char ac[] = data.toCharArray();
        // Mask values cycle every 7 chars and are combined with the per-class key before the XOR.
        for(int i = 0; i < ac.length; i++)
        {
            int mask;
            switch(i % 7)
            {
            case 0:
                mask = 8918;
                break;

            case 1:
                mask = 7617;
                break;

            case 2:
                mask = 9770;
                break;

            case 3:
                mask = 22056;
                break;

            case 4:
                mask = 57125;
                break;

            case 5:
                mask = 8785;
                break;

            default:
                mask = 60025;
                break;
            }
            ac[i] ^= key ^ mask;
        }

        int j = 0;
        int k = start;
        // Reads one length char, then copies that many chars into the next slot, starting at slot
        // start.
        for(; j < ac.length; k++)
        {
            char c = ac[j++];
            as[k] = (new String(ac, j, c)).intern();
            j += c;
        }

    }

    public static void cinitclone()
    {
        decodedStrings = new String[1];
        decodeStrings("", 21545, decodedStrings, 0);
        int i = 120 << 16 | 21687;
    }

    public static void clears()
    {
    }

    static
    {
        // Registers this class under id 149 and then fills the single-entry string table.
        Static.regClass(149);
        cinitclone();
    }
}
