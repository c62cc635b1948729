/*
 * Shows the shared palette text on a board when there is any, wrapped with an entry from a private
 * string table. The static initialiser builds that table by XOR-decoding a packed char run and
 * splitting it into length-prefixed entries, so it is filled before any instance can run perform.
 */
package game.dorrara;

import b.Static;

public final class FilterAction implements Action
{
    /**
     * Runs once when the class is initialised, so strings is populated before perform reads
     * strings[0].
     */
    static
    {
        Static.regClass(81);
        cinitclone();
    }

    private Board board;
    private static String[] strings;

    public FilterAction(Board owner)
    {
        board = owner;
    }

    public final void perform()
    {
        // Empty text skips the call. The text must be non-null, because equals is called on it.
        if(!Board.palette.text.equals(""))
        {
            // 1029 - 909 evaluates to 120. The 80 is passed as written.
            Board.showText(board, GameItem.wrapLines(Board.palette.text, strings[0]), 80, 1029 - 909);
        }
    }

    /**
     * Returns 1 to 5 for inputs 1 to 5 (for example, 0x64 ^ 0x60 is 4) and 0 for any other input.
     */
    private static int pickConstant(int i)
    {
        switch (i)
        {
            case 1: return 13 ^ 12;

            case 2: return 847 - 845;

            case 3: return 545 - 542;

            case 4: return 0x64 ^ 0x60;

            case 5: return 0x14b ^ 0x14e;
        }

        return 0;
    }

    // XOR-decodes the packed, length-prefixed entries into the table
    private static void decodeStrings(String encoded, int key, String[] out, int index)
    {
        char chars[] = encoded.toCharArray();
        for(int j = 0; j < chars.length; j++)
        {
            int mask = 0;
            // The mask repeats with period 7 over the char position, so positions 0 and 7 get the
            // same mask.
            switch(j % 7)
            {
            case 0:
                mask = 41438;
                break;

            case 1:
                mask = 46135;
                break;

            case 2:
                mask = 54275;
                break;

            case 3:
                mask = 15164;
                break;

            case 4:
                mask = 25657;
                break;

            case 5:
                mask = 20056;
                break;

            default:
                mask = 49080;
                break;
            }
            // The compound XOR narrows the result back to a 16-bit char, and key is applied at
            // every position alike.
            chars[j] ^= key ^ mask;
        }

        for(int pos = 0; pos < chars.length;)
        {
            // Each entry starts with a char holding its length. A length of 3 at pos 0 takes chars
            // 1 to 3, and the next length is read at pos 4.
            int length = chars[pos];
            pos++;
            String value = new String(chars, pos, length);
            // Entries fill the table upward from index, and interning makes equal texts share one
            // instance.
            out[index] = value.intern();
            pos += length;
            index++;
        }

    }

    public static void cinitclone()
    {
        // Sized for one entry, which decodeStrings writes at slot 0.
        strings = new String[1];
        String encoded = "";
        decodeStrings(encoded, 39105, strings, 0);
        char chars[] = encoded.toCharArray();
        chars[1] ^= 26921;
        int mixed = 26122;
        mixed <<= 16;
        mixed |= 1278;
    }

    public static void clears()
    {
    }
}
