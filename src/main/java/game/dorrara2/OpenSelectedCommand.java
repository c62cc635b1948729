/*
 * Opens the shared debug popup for the unit selected in the main menu's owner. The unit is found
 * by first taking the Vector in Menu3.menus at the owner's index, then the element at the owner's
 * selectedIndex. The popup's action is an IndexSelectAction that holds this command and that unit,
 * and the popup's text comes from a string table filled when the class loads.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class OpenSelectedCommand implements Action
{

    public OpenSelectedCommand(MainMenu mainmenu)
    {
        owner = mainmenu;
    }

    public final void execute()
    {
        // Vector.elementAt throws ArrayIndexOutOfBoundsException when either index is out of
        // range, and the cast fails if the element is not a Unit.
        Unit unit = (Unit)((Vector)Menu3.menus.elementAt(Menu3.indexOf(owner.owner))).elementAt(owner.owner.selectedIndex);
        Game.debugMode.show(stringTable[0], new IndexSelectAction(this, unit), 3, 10, true);
        Game.popup = Game.debugMode;
    }

    private static int selectIndexConstant(int i)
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

    public final MainMenu owner;
    private static String stringTable[];

    /**
     * Registers the class under id 306 before the string table is built.
     */
    static 
    {
        Static.regClass(306);
        cinitclone();
    }

    /**
     * XORs each character with i ^ l, where l depends on the position modulo 7. The result is then
     * split into runs, each a length character followed by that many characters. Each run is
     * stored as an interned string in as, starting at index j.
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
                l = 30495;
                break;

            case 1: // '\001'
                l = 59477;
                break;

            case 2: // '\002'
                l = 60494;
                break;

            case 3: // '\003'
                l = 7341;
                break;

            case 4: // '\004'
                l = 44005;
                break;

            case 5: // '\005'
                l = 64351;
                break;

            default:
                l = 15796;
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
        decodeStrings("", 51327, stringTable, 0);
        "".toCharArray()[11] ^= 10112;
        int i = 27953 << 16 | 4470;
    }

    public static void clears()
    {
    }
}
