/*
 * Asks the player to confirm a fixed message, with a ReturnAction2 built around this instance as
 * the follow-up. The message is the single entry of a table filled once at class initialisation by
 * XOR-decoding packed, length-prefixed chars.
 */
package game.dorrara;

import b.Static;

public final class ShowDialogAction implements Action
{
    /**
     * Runs before any instance exists, so strings[0] is ready by the time perform is called.
     */
    static
    {
        Static.regClass(82);
        cinitclone();
    }

    private static String[] strings;

    /**
     * The game state argument is not kept, so instances carry no state of their own.
     */
    public ShowDialogAction(GameState gameState)
    {
    }

    public final void perform()
    {
        Game.showConfirm(strings[0], new ReturnAction2(this));
    }

    /**
     * Returns 1 to 5 for inputs 1 to 5 and 0 otherwise (740 ^ 740).
     */
    private static int pickConstant(int i)
    {
        switch (i)
        {
            case 1: return 107 ^ 106;

            case 2: return 147 ^ 145;

            case 3: return 458 ^ 457;

            case 4: return 0x35f ^ 0x35b;

            case 5: return 649 - 644;
        }

        return 740 ^ 740;
    }

    // XOR-decodes the packed, length-prefixed entries into the table
    private static void decodeStrings(String encoded, int key, String[] out, int index)
    {
        char chars[] = encoded.toCharArray();
        for(int j = 0; j < chars.length; j++)
        {
            int mask = 0;
            // The mask depends only on the position modulo 7, so chars 0 and 7 share the same
            // mask.
            switch(j % 7)
            {
            case 0:
                mask = 11213;
                break;

            case 1:
                mask = 63718;
                break;

            case 2:
                mask = 11919;
                break;

            case 3:
                mask = 34937;
                break;

            case 4:
                mask = 11981;
                break;

            case 5:
                mask = 53709;
                break;

            default:
                mask = 52450;
                break;
            }
            chars[j] ^= key ^ mask;
        }

        for(int pos = 0; pos < chars.length;)
        {
            // A length char of 4 at pos 0 gives an entry from chars 1 to 4, and the next length is
            // read at pos 5.
            int length = chars[pos];
            pos++;
            String value = new String(chars, pos, length);
            out[index] = value.intern();
            pos += length;
            index++;
        }

    }

    public static void cinitclone()
    {
        // One slot, the index perform reads.
        strings = new String[1];
        String encoded = "";
        decodeStrings(encoded, 13215, strings, 0);
        char chars[] = encoded.toCharArray();
        chars[0] ^= 13045;
        int mixed = 10803;
        mixed <<= 16;
        mixed |= 10136;
    }

    public static void clears()
    {
    }
}
