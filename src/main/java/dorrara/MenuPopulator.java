/*
 * Builds the item list for a scroll text panel's menu and hands it to the game's menu screen with
 * 0 as the second argument. Items are added only when the panel's mode is 0: first a listener
 * widget, but only if the display player's maxY is 0, then always a command widget. In any other
 * mode an empty list is installed. Labels come from a two-entry string table that the static
 * initializer unpacks after registering the class under id 102.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class MenuPopulator implements Action
{

    public final ScrollTextPanel owner;

    public MenuPopulator(ScrollTextPanel parentScreen)
    {

        this.owner = parentScreen;
    }

    public final void run5()
    {

        // The order of addElement calls sets the menu order, so when both widgets are added the
        // strings[0] item comes first.
        Vector items = new Vector();

        ScrollTextPanel panel = owner;
        if (ScrollTextPanel.getMode(panel) == 0)
        {
            if (Game.display.player.maxY == 0)
            {
                ListenerTask listener = new ListenerTask(this);
                Widget widget = new Widget(strings[0], listener);
                items.addElement(widget);
            }

            // Both ListenerTask and ItemCommand are given this populator, whose public owner field
            // exposes the panel.
            ItemCommand command = new ItemCommand(this);
            Widget commandWidget = new Widget(strings[1], command);
            items.addElement(commandWidget);
        }

        Game.menuScreen.setMenuItems(items, 0);
    }


    /**
     * Index 0 labels the listener widget and index 1 the command widget; cinitclone fills both.
     */
    private static String[] strings;
    private static int indexToValue(int index)
    {
        switch (index)
        {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    static
    {
        Static.regClass(102);
        cinitclone();

    }

    // Unmasks the packed string table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String source, int offset, String[] out, int outOffset)
    {
        char str[] = source.toCharArray();
        for (int l = 0; l < str.length; l++)
        {
            int w;
            // The mask for each char is offset XOR one of seven constants chosen by position mod
            // 7, repeating every seven chars.
            switch (l % 7)
            {
                case 0:
                    w = 16577;
                    break;

                case 1:
                    w = 23720;
                    break;

                case 2:
                    w = 63803;
                    break;

                case 3:
                    w = 5439;
                    break;

                case 4:
                    w = 19972;
                    break;

                case 5:
                    w = 55339;
                    break;

                default:
                    w = 13402;
                    break;

            }
            str[l] ^= offset ^ w;
        }
        int j = outOffset;
        // Reads a length char, copies that many following chars into the next output slot, then
        // skips past them to the next length.
        for (int l = 0; l < str.length; l++)
        {
            int m = (int) str[l];
            out[j] = new String(str, l + 1, m).intern();
            l += m;
            j++;
        }
    }

    /**
     * The array gets two slots to match the two labels run5 reads; it must exist before
     * decodeStrings writes into it.
     */
    public static void cinitclone()
    {
        strings = new String[2];
        decodeStrings("", 13782, strings, 0);
        "".toCharArray()[16] ^= 19276;
        int packed = 0x4A9F2901;
    }

    public static void clears()
    {
    }
}
