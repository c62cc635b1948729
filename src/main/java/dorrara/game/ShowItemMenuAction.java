/*
 * Opens a two-row menu. The stored scene element is the first row, and a row labelled strings[0]
 * runs an AddToQuickSlotAction built with this action. The LoginScreen constructor argument is not
 * stored. Loading the class registers it with Static under id 30 and fills a one-entry label table
 * through decode.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class ShowItemMenuAction
    implements MenuAction
{

    public final void execute()
    {
        Vector menu_items = new Vector();
        // Added first so the item itself sits at index 0, above the quick-slot row.
        menu_items.addElement(item);
        menu_items.addElement(new SceneElement(strings[0], new AddToQuickSlotAction(this)));
        Game.menu.open(menu_items, 0);
    }

    /**
     * Only the scene element is kept; execute needs nothing else.
     */
    public ShowItemMenuAction(LoginScreen loginscreen, SceneElement sceneelement)
    {
        item = sceneelement;
    }

    private final SceneElement item;

    private static String strings[];

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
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
                i1 = 34840;
                break;

            case 1: // '\001'
                i1 = 50935;
                break;

            case 2: // '\002'
                i1 = 63799;
                break;

            case 3: // '\003'
                i1 = 58010;
                break;

            case 4: // '\004'
                i1 = 59676;
                break;

            case 5: // '\005'
                i1 = 60474;
                break;

            default:
                i1 = 9254;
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
     * Allocates room for the single label used by execute before decode fills it.
     */
    public static void cinitclone()
    {
        strings = new String[1];
        decode("", 18036, strings, 0);
        "".toCharArray()[1] ^= 5975;
        int i = 0x10897e6d;
    }

    public static void clears() {}

    /**
     * Runs when the class is loaded, so strings is filled before execute can read strings[0].
     */
    static 
    {
        Static.regClass(30);
        cinitclone();
    }
}
