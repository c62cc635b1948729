/*
 * An Action that charges the player the template's timer value in gold, adds the item to the
 * target's effects2 list and shows strings[0] as a message. The three collaborators are fixed at
 * construction. The static initializer registers the class and decodes the message text before any
 * instance can execute.
 */
package game.dorrara5;

import f.Static;

public final class CommandAction2 implements Action
{

    public CommandAction2(TargetAction a1, SpriteData a2, ItemInfo2 a3)
    {
        target = a1;
        template = a2;
        item = a3;
    }

    public final void execute()
    {
        // The price is read from the template's timer field when execute runs, not at
        // construction.
        Game.display.player.gold -= template.timer;
        // The item goes onto the effects2 vector of the object held in the target action's own
        // target field.
        target.target.effects2.addElement(item);
        Game.showMessage(strings[0], false);
    }

    /**
     * Identity for 1 through 5, zero for anything else.
     */
    private static int selectValueK(int a)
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
        // The mask for each char combines the key argument with a constant picked by position mod
        // 7.
        for(int k = 0; k < ac.length; k++)
        {
            int k1 = 0;
            switch(k % 7)
            {
            case 0: // '\0'
                k1 = 0xce55;
                break;

            case 1: // '\001'
                k1 = 0x182d;
                break;

            case 2: // '\002'
                k1 = 0x95ea;
                break;

            case 3: // '\003'
                k1 = 0x8e29;
                break;

            case 4: // '\004'
                k1 = 0x7a7b;
                break;

            case 5: // '\005'
                k1 = 0xc294;
                break;

            default:
                k1 = 0x34a7;
                break;
            }
            ac[k] ^= i ^ k1;
        }

        int l = 0;
        int i1 = j;
        // Each unmasked char is a length prefix, and the chars after it become one interned string
        // at the next table index.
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
        strings = new String[1];
        decodeStrings("", 38249, strings, 0);
        char ac[] = "".toCharArray();
        int i = 0x7846 << 16 | 26568;
    }

    public static void clearStrings()
    {
    }

    static 
    {
        // Runs once at class initialization so that strings[0] exists before execute shows it.
        Static.regClass(296);
        initStrings();
    }

    private TargetAction target;
    private final SpriteData template;
    private final ItemInfo2 item;
    private static String strings[];
}
