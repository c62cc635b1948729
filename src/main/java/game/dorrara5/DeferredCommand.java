/*
 * Holds a key and a value and acts on them when executed. If the key equals a string from the
 * decoded table, the value is passed straight to GameWorld.showOptions; any other key first shows
 * a confirmation dialog. Confirming runs an OpenUrlCommand built from this command and the key,
 * and declining runs a ClearSlotAction. The strings are unmasked once at class load through
 * cinitclone.
 */
package game.dorrara5;

import f.Static;

public final class DeferredCommand implements Action
{
    private final String key;
    private final String value;
    private GameWorld router;

    public DeferredCommand(GameWorld router, String key, String value)
    {
        this.router = router;
        this.key = key;
        this.value = value;
    }

    public final void execute()
    {
        // equals compares content rather than identity, and a null key would throw
        // NullPointerException here.
        if (!key.equals(stringTable[0]))
        {
            // Returning here means showOptions is never reached on the confirmation path.
            Game.showConfirm(stringTable[1], new OpenUrlCommand(this, key), new ClearSlotAction(this));
            return;
        }

        router.showOptions(value);
    }

    // Unmasks the source characters and splits them into length-prefixed strings.
    private static void decodeStrings(String encoded, int key, String[] table, int offset)
    {
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            char mask;

            switch (i % 7)
            {
                case 0:
                    mask = (char) 12504;
                    break;

                case 1:
                    mask = (char) 21818;
                    break;

                case 2:
                    mask = (char) 37921;
                    break;

                case 3:
                    mask = (char) 30587;
                    break;

                case 4:
                    mask = (char) 57493;
                    break;

                case 5:
                    mask = (char) 25725;
                    break;

                default:
                    mask = (char) 34282;
            }

            // Uses the same scheme as Angles.decodeStrings with its own seven masks: each char is
            // XORed with the low 16 bits of key and the mask for its position.
            chars[i] ^= (char) key ^ mask;
        }

        int pos = 0;
        int slot;

        // Strings fill slots from offset upward, and only two slots are allocated, so a third
        // string would throw ArrayIndexOutOfBoundsException.
        for (slot = offset; pos < chars.length; ++slot)
        {
            int length = chars[pos++];
            String text = new String(chars, pos, length);
            pos += length;
            table[slot] = text.intern();
        }
    }

    public static void clears()
    {
    }

    static {
        Static.regClass(311);
        cinitclone();
    }

    public static void cinitclone()
    {
        stringTable = new String[2];
        decodeStrings("", 9708, stringTable, 0);
        int packed = 21376 << 16 | 482;
    }

    /**
     * Although it is declared after the static block, it has no initializer, so the array assigned
     * by cinitclone during class initialization is not overwritten.
     */
    private static String[] stringTable;

    private static int mapSlot(int slot)
    {
        switch (slot)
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
}
