/*
 * An action that resets the board, sends the player's cursorRow2 over the network as an int, then
 * sets the board's left menu item to an exit command built with this action. Its label comes from
 * a static string table that the class initializer fills through cinitclone and decode, right
 * after registering the class number with Static.
 */
package game.dorrara5;

import f.Static;

public final class ConnectAction3 implements Action
{
    private static String[] strings;

    static
    {
        // Runs once at class initialization, so strings is filled before any execute call reads
        // it.
        Static.regClass(151);
        cinitclone();
    }

    public ConnectAction3(Board board)
    {
        this.board = board;
    }

    public final void execute()
    {
        board.reset();
        Game.display.network.sendInt((int) Game.display.player.cursorRow2);
        board.leftItem = new MenuItem(strings[0], new ExitCommand(this));
    }

    /**
     * Maps 1 to 5 to themselves and every other value, including 0 and negatives, to 0.
     */
    private static int indexFor(int i)
    {
        switch(i)
        {
        default:
            return 0;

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
    }

    // Decodes the length-prefixed entries of the string table
    private static void decode(String data, int key, String[] out, int offset)
    {
        char[] chars = data.toCharArray();
        // Each char is XORed with the key and one of seven masks picked by pos % 7, so the pattern
        // repeats every seven chars; positions 0 and 7 use the same mask.
        for(int pos = 0; pos < chars.length; pos++)
        {
            int mask;
            switch(pos % 7)
            {
            case 0:
                mask = 7971;
                break;

            case 1:
                mask = 12837;
                break;

            case 2:
                mask = 50704;
                break;

            case 3:
                mask = 56087;
                break;

            case 4:
                mask = 52464;
                break;

            case 5:
                mask = 16549;
                break;

            default:
                mask = 21101;
                break;
            }
            chars[pos] ^= key ^ mask;
        }

        int pos = 0;
        // After unmasking, each entry is one length char followed by that many chars; entries fill
        // out from offset upward until pos reaches the end.
        for(int index = offset; pos < chars.length; index++)
        {
            char length = chars[pos++];
            String entry = new String(chars, pos, length);
            // Interning makes equal entries share one String instance.
            out[index] = entry.intern();
            pos += length;
        }

    }

    public static void cinitclone()
    {
        // Sized for the single entry that execute reads.
        strings = new String[1];
        decode("", 2436, strings, 0);
        int check = (4482 << 16) | 0x5a0e;
    }

    public static void clears()
    {
    }

    private Board board;
}
