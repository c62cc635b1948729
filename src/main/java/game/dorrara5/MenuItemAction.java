/*
 * When executed, opens the shared context dialog with strings[0] and a PurchaseAction built for
 * the stored index. It then points Game.loaded at that dialog. The static initializer registers
 * the class and decodes the dialog text before any instance runs.
 */
package game.dorrara5;

import f.Static;

public final class MenuItemAction implements Action
{
    private final int index;


    public MenuItemAction(Board2 a1, int a2)
    {
        index = a2;
    }

    public final void execute()
    {
        // The values 3, 10 and true go to open unchanged, and the PurchaseAction receives this
        // action and the index.
        Game.context.open(strings[0], new PurchaseAction(this, index), 3, 10, true);
        // Game.loaded is set to the same context object that was just opened.
        Game.loaded = Game.context;
    }

    private static int selectValueJ(int a)
    {
        switch(a)
        {
        default:
            return 0;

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
    }

    // Decodes length-prefixed strings into the table, starting at index j
    private static void decodeStrings(String s, int i, String a_java_lang_String[], int j)
    {
        char ac[] = s.toCharArray();
        // The mask for each char is the key XOR a constant chosen by position mod 7, cycling every
        // seven chars.
        for(int k = 0; k < ac.length; k++)
        {
            int k1 = 0;
            switch(k % 7)
            {
            case 0: // '\0'
                k1 = 0x96e3;
                break;

            case 1: // '\001'
                k1 = 0xe606;
                break;

            case 2: // '\002'
                k1 = 0x6bde;
                break;

            case 3: // '\003'
                k1 = 0x157c;
                break;

            case 4: // '\004'
                k1 = 0x56ab;
                break;

            case 5: // '\005'
                k1 = 0xf095;
                break;

            default:
                k1 = 0xf21;
                break;
            }
            ac[k] ^= i ^ k1;
        }

        int l = 0;
        int i1 = j;
        // Each decoded char is a length, and the next that many chars form one interned string
        // stored at index i1.
        while(l < ac.length) 
        {
            char c = ac[l++];
            a_java_lang_String[i1] = (new String(ac, l, c)).intern();
            l += c;
            i1++;
        }
    }

    public static void initStrings()
    {
        // One slot, which execute reads as strings[0].
        strings = new String[1];
        decodeStrings("", 0x6b57, strings, 0);
        char ac[] = "".toCharArray();
        int i = 8105 << 16 | 0x146f;
    }

    public static void clearStrings()
    {
    }

    static 
    {
        // Class initialization registers the class and fills the table before execute can run.
        Static.regClass(295);
        initStrings();
    }

    private static String strings[];
}
