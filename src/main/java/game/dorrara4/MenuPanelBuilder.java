/*
 * When performed, shows a menu through Game.menu with argument 3. The first entry pairs
 * stringTable[0] with a MenuAction. The second entry, added only while Game.locked is false, pairs
 * stringTable[1] with a PendingActionCommand. Both actions receive this builder, and
 * Game.pendingMenu is cleared once the menu is shown. The static initializer registers the class
 * with Static under 214 and fills the two-entry string table through cinitclone before any perform
 * call.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class MenuPanelBuilder
    implements Action
{

    /**
     * Public, which lets the actions built in perform reach the InventoryScreen through this
     * builder.
     */
    public final InventoryScreen target;
    private static String stringTable[] = null;
    static 
    {
        Static.regClass(214);
        cinitclone();
    }

    public MenuPanelBuilder(InventoryScreen inventoryscreen)
    {
        target = inventoryscreen;
    }

    public final void perform()
    {
        Vector vector = new Vector();
        vector.addElement(new MenuItem(stringTable[0], new MenuAction(this)));
        // While locked, the menu has only the first entry.
        if(!Game.locked)
            vector.addElement(new MenuItem(stringTable[1], new PendingActionCommand(this)));
        Game.menu.show(vector, 3);
        // This is cleared after show, so show runs while the previous pendingMenu is still set.
        Game.pendingMenu = null;
    }

    /**
     * Returns its argument for 1 through 5 and 0 for any other value.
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
                // The key is i xored with one of seven constants picked by position mod 7.
                ac[k] ^= i ^ 17212;
                break;

            case 1: // '\001'
                ac[k] ^= i ^ 2383;
                break;

            case 2: // '\002'
                ac[k] ^= i ^ 37792;
                break;

            case 3: // '\003'
                ac[k] ^= i ^ 14608;
                break;

            case 4: // '\004'
                ac[k] ^= i ^ 7801;
                break;

            case 5: // '\005'
                ac[k] ^= i ^ 37100;
                break;

            default:
                ac[k] ^= i ^ 48149;
                break;
            }

        // Each entry is read as a length char followed by that many chars, stored from as[j]
        // upward.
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
        decodeStrings("", 32433, stringTable, 0);
        "".toCharArray()[0] ^= 20495;
        int i = 12450 << 16 | 26248;
    }

    public static void clears() { }

}
