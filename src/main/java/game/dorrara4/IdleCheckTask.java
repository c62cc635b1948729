/*
 * Checks how long ago the player last acted. If it was under three minutes ago it shows a stored
 * message; otherwise it sends the player's pending id and resets it to zero. The string table is
 * filled once when the class initializes, which calls Static.regClass(150) and then cinitclone.
 */
package game.dorrara4;

import e.Static;

public final class IdleCheckTask
    implements Task
{

    public final void run()
    {
        // At most once every three minutes
        if(System.currentTimeMillis() - Game.display.player.lastActionTime < 0x2bf20L)
        {
            // The message shows while fewer than 180000 ms (0x2bf20) have passed since
            // lastActionTime; an action 60 s ago gives 60000 < 180000, so this branch runs.
            Game.showMessage(strings[0]);
            return;
        } else
        {
            // pendingId is sent before it is zeroed; swapping these two lines would send 0.
            Game.display.sendPending((int)Game.display.player.pendingId);
            Game.display.player.pendingId = 0;
            return;
        }
    }

    /**
     * The session argument is not stored.
     */
    public IdleCheckTask(Session session)
    {
    }

    // Returns 1..5 unchanged, 0 for anything else
    private static int lookup(int i)
    {
        switch(i)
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

    // Unmasks the blob and splits it into length-prefixed strings
    private static void decode(String s, int i, String as[], int j)
    {
        // Each char is XORed with i ^ a mask chosen by position mod 7, so position 7 reuses the
        // mask of position 0.
        char ac[] = s.toCharArray();
        int k = 0;
        do
        {
            if(k >= ac.length)
            {
                break;
            }
            int l = 0;
            switch(k % 7)
            {
            case 0: // '\0'
                l = 54411;
                break;

            case 1: // '\001'
                l = 18082;
                break;

            case 2: // '\002'
                l = 59218;
                break;

            case 3: // '\003'
                l = 55749;
                break;

            case 4: // '\004'
                l = 11647;
                break;

            case 5: // '\005'
                l = 40716;
                break;

            default:
                l = 8231;
                break;
            }
            ac[k] ^= i ^ l;
            k++;
        } while(true);
        k = 0;
        // After unmasking, the char at k is a length, and the next that many chars form one
        // string; k then jumps past them, and as must have room from j onward for every record.
        for(int i1 = j; k < ac.length;)
        {
            char c = ac[k];
            as[i1] = new String(ac, k + 1, c).intern();
            k += c + 1;
            i1++;
        }

    }

    public static void cinitclone()
    {
        // Room for exactly one string, at index 0.
        strings = new String[1];
        decode("", 53207, strings, 0);
        "".toCharArray()[3] ^= 13068;
        int i = 5473 << 16 | 0x3bde;
    }

    public static void clears()
    {
    }

    private static String strings[];

    static 
    {
        Static.regClass(150);
        cinitclone();
    }
}
