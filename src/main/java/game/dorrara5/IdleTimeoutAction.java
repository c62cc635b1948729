/*
 * An action that lets the player use an ability only once at least three minutes have passed since
 * lastActionTime. Before that it shows the first entry of the class's string table, which
 * cinitclone and decode build at class load; after it, it passes listJ to useAbility and then sets
 * listJ to zero. The constructor ignores its Board2 argument.
 */
package game.dorrara5;

import f.Static;

public final class IdleTimeoutAction implements Action
{
    private static String[] strings;

    static
    {
        Static.regClass(150);
        cinitclone();
    }

    public IdleTimeoutAction(Board2 state)
    {
    }

    public final void execute()
    {
        // Refused while fewer than three minutes have passed
        if(System.currentTimeMillis() - Game.display.player.lastActionTime < 180000L)
        {
            Game.showMessage(strings[0]);
            return;
        } else
        {
            Game.display.useAbility((int) Game.display.player.listJ);
            // Because listJ is cleared after use, a second execute without a new value passes 0 to
            // useAbility.
            Game.display.player.listJ = (byte) 0;
            return;
        }
    }

    /**
     * Maps 1 to 5 to themselves and any other value to 0.
     */
    private static int indexFor(int i)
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
        }
        return 0;
    }

    // Decodes the length-prefixed entries of the string table
    private static void decode(String data, int key, String[] out, int offset)
    {
        char[] chars = data.toCharArray();
        // The mask cycles through seven values by pos % 7 and is combined with the key before
        // XORing each char.
        for(int pos = 0; pos < chars.length; pos++)
        {
            int mask;
            switch(pos % 7)
            {
            case 0:
                mask = 54411;
                break;

            case 1:
                mask = 18082;
                break;

            case 2:
                mask = 59218;
                break;

            case 3:
                mask = 55749;
                break;

            case 4:
                mask = 11647;
                break;

            case 5:
                mask = 40716;
                break;

            default:
                mask = 8231;
                break;
            }
            chars[pos] ^= key ^ mask;
        }

        int pos = 0;
        // Each unmasked entry is a length char followed by that many chars, stored from offset
        // upward.
        for(int index = offset; pos < chars.length; index++)
        {
            char length = chars[pos++];
            String entry = new String(chars, pos, length);
            out[index] = entry.intern();
            pos += length;
        }

    }

    public static void cinitclone()
    {
        strings = new String[1];
        decode("", 53207, strings, 0);
        int check = (5473 << 16) | 0x3bde;
    }

    public static void clears()
    {
    }
}
