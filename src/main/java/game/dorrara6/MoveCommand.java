/*
 * Action bound to one MapScreen. When run, it refuses and shows a decoded message if the screen's
 * target actor is blocked; otherwise it sends a network request. If the player has no selection
 * point it sends a player request and records the target's cameraVelY in MapScreen.level. If the
 * player has a selection point it sends a target request instead.
 */
package game.dorrara6;

/** Action that sends a request for the player or the selected target, or shows a message when the target is not available. */
public final class MoveCommand implements Action
{
    static
    {
        g.Static.regClass(243);
        cinitclone();
    }

    /**
     * Screen whose target, player and network fields run2 reads on every call.
     */
    private MapScreen target;

    public MoveCommand(MapScreen target)
    {
        this.target = target;
    }

    public final void run2()
    {
        // The target counts as blocked when cacheA is positive or stunned is set; target.target
        // must be an Actor for these casts to succeed.
        if (((Actor) target.target).cacheA > 0 || ((Actor) target.target).stunned)
        {
            Game.showMessage(strings[0]);
            return;
        }
        if (target.player.selectionPoint == -1)
        {
            // The player's cameraVelY is truncated to int for the request.
            this.target.network.sendPlayerRequest((int)this.target.player.cameraVelY);
            // Assigned after sending, and only on this branch.
            MapScreen.level = (this.target.target.cameraVelY);
            return;
        }
        // The second argument is always 0 here, and MapScreen.level is left unchanged.
        this.target.network.sendTargetRequest(this.target.target.cameraVelY, 0);
    }

    /**
     * Returns c for values 1 to 5 and 0 for any other value.
     */
    private static int mapCode(int c)
    {
        switch (c)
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

    // Unmasks the data, then splits it into entries of one length char followed by that many chars.
    private static void decodeStrings(String encoded, int seed, String[] out, int offset)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int k;
            switch (i % 7)
            {
            case 0:
                k = 24920;
                break;
            case 1:
                k = 51501;
                break;
            case 2:
                k = 15770;
                break;
            case 3:
                k = 56908;
                break;
            case 4:
                k = 31041;
                break;
            case 5:
                k = 25508;
                break;
            default:
                k = 36029;
                break;
            }
            chars[i] = (char)(chars[i] ^ (char)(seed ^ k));
        }
        int j = 0;
        int idx = offset;
        while (j < chars.length)
        {
            int l = chars[j++];
            out[idx] = new String(chars, j, l).intern();
            j += l;
            idx++;
        }
    }

    public static void cinitclone()
    {
        // One entry: strings[0], the message shown when the target is blocked.
        strings = new String[1];
        decodeStrings("", 57211, strings, 0);
        "".toCharArray()[3] ^= 0x609c;
        int seed = (30505 << 16) | 13509;
    }

    public static void clears()
    {
    }

    private static String[] strings;
}
