/*
 * Action that signals the network layer and deactivates the Board2 state. Its execute sends the
 * constant byte 0 through the world's network, writes the first decoded string into the Board2
 * singleton's message, and clears the static Board2.active flag. The one-entry string table is
 * decoded once when the class initializes.
 */
package game.dorrara5;

import f.Static;

public final class ResetStateTask implements Action
{

    private GameWorld world;
    /**
     * Single-slot table filled by cinitclone during class initialization, before any execute can
     * read it.
     */
    private static String strings[];

    static 
    {
        Static.regClass(36);
        cinitclone();
    }

    public ResetStateTask(GameWorld gameworld)
    {
        world = gameworld;
    }

    public final void execute()
    {
        world.network.sendConstByteR(0);
        Board2 gamestate3 = Board2.getInstance();
        // The message is set on the shared instance, while active is a static field, so clearing
        // it does not depend on that instance.
        gamestate3.message = strings[0];
        Board2.active = false;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int codeFor(int i)
    {
        switch(i)
        {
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
        return 0;
    }

    // XOR-decodes a table of length-prefixed strings into table, starting at offset.
    private static void decodeStrings(String s, int key, String table[], int offset)
    {
        char chars[] = s.toCharArray();
        for(int k = 0; k < chars.length; k++)
        {
            int mask;
            // Same length-prefixed layout as the string table decoding elsewhere, with its own
            // seven masks; the decoded data may hold at most one string, since a second would
            // overflow the one-slot table.
            switch(k % 7)
            {
            case 0: // '\0'
                mask = 0x2c76;
                break;

            case 1: // '\001'
                mask = 0x66fe;
                break;

            case 2: // '\002'
                mask = 0x895d;
                break;

            case 3: // '\003'
                mask = 0x4d4;
                break;

            case 4: // '\004'
                mask = 0xd9b4;
                break;

            case 5: // '\005'
                mask = 0xec60;
                break;

            default:
                mask = 0x3093;
                break;
            }
            chars[k] ^= key ^ mask;
        }

        int k = 0;
        for(int slot = offset; k < chars.length;)
        {
            char c = chars[k];
            table[slot] = (new String(chars, ++k, c)).intern();
            k += c;
            slot++;
        }

    }

    public static void cinitclone()
    {
        strings = new String[1];
        decodeStrings("", 0x6a7c, strings, 0);
        int i = 12827 << 16 | 30492;
    }

    public static void clears()
    {
    }

}
