/*
 * Wraps a deferred action on a GameState3 target. run3 applies the target at its own index,
 * passing the immediate flag, only when CharacterSprite.fontData holds a positive entry for that
 * index; otherwise it logs the first entry of a string table. The table is built once when the
 * class loads, by cinitclone unpacking a masked string through decodeStrings.
 */
package game.dorrara7;

import h.Static;

public final class CommandTask implements Command2{
    private GameState3 target;
    private final boolean immediate;
    private static String[] strings;

    static
    {
        Static.regClass(86);
        cinitclone();
    }

    public CommandTask(GameState3 target, boolean immediate)
    {
        this.target = target;
        this.immediate = immediate;
    }

    public final void run3()
    {
        // The index is read from the target at call time, so a change to target.index after
        // construction is honoured; an index outside fontData throws.
        if(CharacterSprite.fontData[target.index] > 0)
        {
            target.apply(target.index, immediate);
        } else
        {
            Game3.log(strings[0]);
        }
    }

    /**
     * Returns its argument for 1 through 5 and 0 for any other value; for example 4 gives 4 and 9
     * gives 0.
     */
    private static int pickValue(int value)
    {
        switch(value)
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

    // Unmasks the chars, then splits them into length-prefixed strings stored in out from offset on
    private static void decodeStrings(String packed, int key, String[] out, int offset)
    {
        char[] chars = packed.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            int mask;
            switch(i % 7)
            {
            case 0:
                mask = 0x8940;
                break;

            case 1:
                mask = 0x1939;
                break;

            case 2:
                mask = 0xdcad;
                break;

            case 3:
                mask = 0x4b25;
                break;

            case 4:
                mask = 0xeb23;
                break;

            case 5:
                mask = 0x3542;
                break;

            default:
                mask = 0x298b;
                break;
            }
            // Each char is XORed with the key and a mask that repeats every seven positions, so
            // index 7 uses the same mask as index 0; applying the same key again restores the
            // input.
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while(pos < chars.length)
        {
            // After unmasking, each string is one length char followed by that many chars; out
            // needs a slot for every string from offset on, or the store throws.
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone()
    {
        // Sized for one entry, which run3 reads as strings[0].
        strings = new String[1];
        decodeStrings("", 3377, strings, 0);
        "".toCharArray()[2] ^= 9878;
        int unusedMask = (0x76bb << 16) | 15382;
    }

    public static void clears()
    {
    }
}
