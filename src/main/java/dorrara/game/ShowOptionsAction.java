/*
 * Opens an options menu for a MenuScreen. It first leaves sub-menu mode, then adds a StopAction
 * row only when the static totalScore is positive. It adds a SaveSlotAction row only when the
 * entry list is non-empty and a row is selected. Both actions receive this instance. When neither
 * condition holds, an empty list is still opened. Loading the class registers it with Static under
 * id 31 and fills its two labels through decode.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class ShowOptionsAction
    implements MenuAction
{

    public final void execute()
    {
        // The flag is cleared before the menu opens, so it is already off while the options are
        // shown.
        menu.inSubMenu = false;
        Vector menu_items = new Vector();
        // totalScore is static, so this row depends on global state and not on this screen's
        // entries.
        if(MenuScreen.totalScore > 0L)
        {
            menu_items.addElement(new SceneElement(strings[0], new StopAction(this)));
        }
        // A negative selectedIndex means nothing is selected. For example, 3 entries with index -1
        // gives no save row.
        if(entries.size() > 0 && menu.selectedIndex >= 0)
        {
            menu_items.addElement(new SceneElement(strings[1], new SaveSlotAction(this)));
        }
        Game.menu.open(menu_items, 2);
    }

    public ShowOptionsAction(MenuScreen menuscreen, Vector vector)
    {
        menu = menuscreen;
        entries = vector;
    }

    public final MenuScreen menu;
    private final Vector entries;

    private static String strings[];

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

    // XOR-decodes a packed table of length-prefixed strings into as, starting at index j
    private static void decode(String s, int i, String as[], int j)
    {
        char ac[] = s.toCharArray();
        for(int k = 0; k < ac.length; k++)
        {
            int i1 = 0;
            switch(k % 7)
            {
            case 0: // '\0'
                i1 = 44889;
                break;

            case 1: // '\001'
                i1 = 460;
                break;

            case 2: // '\002'
                i1 = 21111;
                break;

            case 3: // '\003'
                i1 = 32880;
                break;

            case 4: // '\004'
                i1 = 773;
                break;

            case 5: // '\005'
                i1 = 41599;
                break;

            default:
                i1 = 8150;
                break;
            }
            ac[k] ^= i ^ i1;
        }

        int l = 0;
        int l1 = j;
        for(; l < ac.length; l1++)
        {
            int i2 = ac[l++];
            as[l1] = (new String(ac, l, i2)).intern();
            l += i2;
        }

    }

    /**
     * Allocates the two labels for the stop and save rows before decode fills them.
     */
    public static void cinitclone()
    {
        strings = new String[2];
        decode("", 58690, strings, 0);
        "".toCharArray()[12] ^= 6154;
        int i = 0x225b7bea;
    }

    public static void clears() {}

    static 
    {
        Static.regClass(31);
        cinitclone();
    }
}
