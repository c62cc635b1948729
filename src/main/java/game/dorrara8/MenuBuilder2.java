/*
 * Action that builds and shows a three-entry menu. Its labels come from a static string table
 * filled once when the class loads. Each entry pairs one label with an action that is handed this
 * builder, so that action reaches the screen through it.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class MenuBuilder2 implements Action
{

    public final GameScreen2 screen;

    public MenuBuilder2(GameScreen2 screen)
    {
        this.screen = screen;
    }

    public void run4()
    {
        Vector items;
        (items = new Vector()).addElement(new LabeledItem(strings[0], new ConfirmTask(this)));
        items.addElement(new LabeledItem(strings[1], new PurchaseAction4(this)));
        items.addElement(new LabeledItem(strings[2], new PurchaseAction5(this)));
        GameCanvas.menuPanel.showMenu(items, 3);
    }

    private static int mapCode(int i)
    {
        switch (i)
        {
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
            default:
                return 0;
        }
    }

    /**
     * Decodes in place: each char is XORed with the key and with one of seven masks picked by
     * position mod 7. The result is then read as length-prefixed segments, a length char followed
     * by that many chars, each stored interned into out from start upward; e.g. the chars
     * 2,a,b,1,c give two strings.
     */
    private static void decodeStrings(String text, int key, String[] out, int start)
    {
        char[] chars = text.toCharArray();

        int pos;
        for (pos = 0; pos < chars.length; ++pos)
        {
            int mask;
            switch (pos % 7)
            {
                case 0:
                    mask = 12544;
                    break;
                case 1:
                    mask = 63493;
                    break;
                case 2:
                    mask = 37283;
                    break;
                case 3:
                    mask = 8085;
                    break;
                case 4:
                    mask = 59230;
                    break;
                case 5:
                    mask = 39881;
                    break;
                default:
                    mask = 41738;
            }

            chars[pos] ^= key ^ mask;
        }

        pos = 0;
        int pos2 = start;

        while (pos < chars.length)
        {
            char len = chars[pos];
            ++pos;
            out[pos2] = new String(chars, pos, len).intern();
            pos += len;
            ++pos2;
        }

    }

    private static String[] strings;

    static {
        // Registers the class under id 54 before the string table is filled.
        Static.regClass(54);
        initStatics();
    }

    public static void initStatics()
    {
        strings = new String[3];
        decodeStrings("", 60020, strings, 0);
        "".toCharArray()[3] ^= 23122;
        int key = 0x4a901184;
    }

    public static void clearStatics()
    {
    }
}
