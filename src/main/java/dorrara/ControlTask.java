/*
 * An action tied to a game screen: when run, it sends a zero byte through the screen's command
 * sender if AnimatedActor reports an active marker, and otherwise shows the first entry of its
 * string table as text. The static initializer registers the class under id 103 and then calls
 * cinitclone, which unpacks the masked table into strings before any run can read it.
 */
package dorrara;

import unnamed.Static;

public final class ControlTask implements Action
{

    private GameScreen owner;
    /**
     * One-slot text table; slot 0 is the message shown by run5 when no marker is active.
     */
    private static String[] strings;

    public ControlTask(GameScreen gameScreen)
    {

        this.owner = gameScreen;
    }

    public final void run5()
    {

        if (AnimatedActor.hasActiveMarker())
        {
            owner.commandSender.sendZeroByte(0);
        }
        else
        {
            Game.showText(strings[0]);
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 for every other index, so indexToValue(7) and
     * indexToValue(-1) both give 0.
     */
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
        Static.regClass(103);
        cinitclone();

    }

    // Unmasks the packed string table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String source, int offset, String[] out, int outOffset)
    {
        char str[] = source.toCharArray();
        for (int l = 0; l < str.length; l++)
        {
            int w;
            // The mask for each char is offset XOR one of seven constants picked by position mod
            // 7, so position 8 uses the same constant as position 1.
            switch (l % 7)
            {
                case 0:
                    w = 9353;
                    break;

                case 1:
                    w = 48101;
                    break;

                case 2:
                    w = 37331;
                    break;

                case 3:
                    w = 37813;
                    break;

                case 4:
                    w = 25435;
                    break;

                case 5:
                    w = 47027;
                    break;

                default:
                    w = 61082;
                    break;

            }
            str[l] ^= offset ^ w;
        }
        int j = outOffset;
        // Each pass reads a length m, copies the m chars after it, then jumps past them; with m =
        // 3 at position 0 the entry spans positions 1 to 3 and the next length sits at 4.
        for (int l = 0; l < str.length; l++)
        {
            int m = (int) str[l];
            out[j] = new String(str, l + 1, m).intern();
            l += m;
            j++;
        }
    }

    /**
     * Allocates the table before decoding into slot 0, so decodeStrings has a place to write;
     * calling it again replaces the table.
     */
    public static void cinitclone()
    {
        strings = new String[1];
        decodeStrings("", 8056, strings, 0);
        "".toCharArray()[2] ^= 27577;
        int packed = 0x07CB17C2;
    }

    public static void clears()
    {
    }
}
