/*
 * Checks the owner menu's player before offering a confirm dialog. If lastActionTime is below
 * getStatBonus(1), run only shows a message. Otherwise it builds a prompt quoting that amount and
 * the default name, and hands two follow-up actions to Game.showConfirm. The static initializer
 * fills the string table that run reads.
 */
package game.dorrara4;

import e.Static;

public final class ConfirmQuitTask implements Action {

    public final void run()
    {
        if (owner.panel.player.lastActionTime < owner.panel.player.getStatBonus(1))
        {
            Game.showMessage(lookupStrings[0]);
            return;
        } else
        {
            // The prompt reads lookupStrings[1], then getStatBonus(1), then lookupStrings[2], then
            // GameResources.defaultName. SpendCommand and ClearHandler each get this task, so they
            // can reach owner.
            Game.showConfirm((new StringBuffer(lookupStrings[1])).append(owner.panel.player.getStatBonus(1)).append(lookupStrings[2]).append(GameResources.defaultName).toString(), new SpendCommand(this), new ClearHandler(this));
            return;
        }
    }

    static {
        // Registers under id 177 and then builds lookupStrings, which run indexes at 0 to 2.
        Static.regClass(177);
        cinitclone();
    }

    public ConfirmQuitTask(MenuBuilder bordercs)
    {
        owner = bordercs;
    }

    public final MenuBuilder owner;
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
        // XORs each char with i and a constant chosen by position mod 7. It then reads the result
        // as length-prefixed runs: each run's first char is its length, and the next chars become
        // an interned string at as[j], as[j+1] and onward.
        char ac[] = s.toCharArray();
        for(int k = 0; k < ac.length; k++)
        {
            int l;
            switch(k % 7)
            {
            case 0: // '\0'
                l = 6873;
                break;

            case 1: // '\001'
                l = 4225;
                break;

            case 2: // '\002'
                l = 39246;
                break;

            case 3: // '\003'
                l = 59940;
                break;

            case 4: // '\004'
                l = 53030;
                break;

            case 5: // '\005'
                l = 63923;
                break;

            default:
                l = 1099;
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
        lookupStrings = new String[3];
        decodeStrings("", 1049, lookupStrings, 0);
        "".toCharArray()[23] ^= 11371;
        int i = 19384 << 16 | 3574;
    }

    public static void clears()
    {
    }

}
