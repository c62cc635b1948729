/*
 * Opens a notice dialog for a game scene, carrying a caller-given label and a fixed text from a
 * private string table. The table is filled once at class initialisation by XOR-decoding a packed
 * char run into length-prefixed entries.
 */
package game.dorrara;

import b.Static;

public final class NamedCallAction implements Action
{
    /**
     * Class initialisation builds the table before any instance exists to call perform.
     */
    static
    {
        Static.regClass(79);
        cinitclone();
    }

    private GameScene scene;
    private final String label;
    private static String[] strings;

    public NamedCallAction(GameScene gameScene, String s)
    {
        scene = gameScene;
        label = s;
    }

    public final void perform()
    {
        // The index evaluates to 0 (579 ^ 237 is 686, 686 ^ 937 is 263, and 263 ^ 263 is 0), the
        // only slot of the table. The second argument, 303 ^ 303, is also 0.
        GameScene.openNoticeDialog(scene, 303 ^ 303, label, strings[945 - 366 ^ 237 ^ 1189 - 252 ^ 263]);
    }

    /**
     * Returns 1 to 5 for inputs 1 to 5 (for example, 0x1cb ^ 0x1c8 is 3) and 0 otherwise.
     */
    private static int pickConstant(int i)
    {
        switch (i)
        {
            case 1: return 23 ^ 22;

            case 2: return 332 ^ 334;

            case 3: return 0x0001cb ^ 0x0001c8;

            case 4: return 289 ^ 293;

            case 5: return 344 - 339;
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
            // The mask repeats every 7 positions, so chars 0, 7 and 14 share one mask.
            switch(j % 7)
            {
            case 0:
                mask = 8337;
                break;

            case 1:
                mask = 22341;
                break;

            case 2:
                mask = 52781;
                break;

            case 3:
                mask = 64901;
                break;

            case 4:
                mask = 57486;
                break;

            case 5:
                mask = 21321;
                break;

            default:
                mask = 30496;
                break;
            }
            chars[j] ^= key ^ mask;
        }

        for(int pos = 0; pos < chars.length;)
        {
            // A length char of 3 at pos 0 yields chars 1 to 3 as one entry, and the next length is
            // read at pos 4.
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
        // One slot, the only index perform reads.
        strings = new String[1];
        String encoded = "";
        decodeStrings(encoded, 61105, strings, 0);
        char chars[] = encoded.toCharArray();
        chars[9] ^= 8574;
        int mixed = 11447;
        mixed <<= 16;
        mixed |= 32022;
    }

    public static void clears()
    {
    }
}
