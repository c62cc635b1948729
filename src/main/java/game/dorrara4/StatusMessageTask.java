/*
 * Sends a four-int request through the PacketSender2 singleton and then shows a fixed status
 * message. The request carries the shop item's count and the index given at construction. The
 * BuyAction2 argument is not kept. The static initializer registers the class and fills the
 * message table before run can read it.
 */
package game.dorrara4;

import e.Static;

public final class StatusMessageTask implements Action {

    private final ShopItem menu;
    private final int index;

    public final void run()
    {
        // Sends first, then shows the message. The first and last arguments are always 0, and
        // menu.count is read when run is called, not at construction.
        PacketSender2.getInstance().sendIntInt(0, menu.count, index, 0);
        Game.showMessage(lookupStrings[0]);
    }

    static {
        Static.regClass(176);
        cinitclone();
    }

    public StatusMessageTask(BuyAction2 payloadexecutethreetemp, ShopItem panelmenu, int i)
    {
        menu = panelmenu;
        index = i;
    }

    private static String lookupStrings[];

    private static int pickConstant(int i)
    {
        switch(i)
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

    private static void decodeStrings(String s, int i, String as[], int j)
    {
        // XORs each char with i and a constant picked by position mod 7. It then splits the result
        // into length-prefixed runs: a run's first char gives its length, and the following chars
        // become an interned string at as[j], as[j+1] and onward.
        char ac[] = s.toCharArray();
        for(int k = 0; k < ac.length; k++)
        {
            int l;
            switch(k % 7)
            {
            case 0: // '\0'
                l = 22970;
                break;

            case 1: // '\001'
                l = 36937;
                break;

            case 2: // '\002'
                l = 5578;
                break;

            case 3: // '\003'
                l = 51474;
                break;

            case 4: // '\004'
                l = 55528;
                break;

            case 5: // '\005'
                l = 10459;
                break;

            default:
                l = 35591;
                break;
            }
            int j1 = i ^ ac[k] ^ l;
            ac[k] = (char)j1;
        }

        int i1 = 0;
        int k1 = j;
        while(i1 < ac.length) 
        {
            int l1 = ac[i1];
            i1++;
            as[k1] = (new String(ac, i1, l1)).intern();
            i1 += l1;
            k1++;
        }
    }

    public static void cinitclone()
    {
        lookupStrings = new String[1];
        decodeStrings("", 63971, lookupStrings, 0);
        "".toCharArray()[19] ^= 29732;
        int i = 632 << 16 | 28042;
    }

    public static void clears()
    {
    }

}
