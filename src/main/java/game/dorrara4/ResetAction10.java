/*
 * Switches the shared WorldView singleton to the stored GameWorld, sets up its positions and sets
 * its title from a one-entry string table. cinitclone allocates and fills that table. The static
 * initializer runs cinitclone after registering the class with Static, so the title text exists
 * before any instance can execute.
 */
package game.dorrara4;

import e.Static;

public final class ResetAction10 implements Action
{
    private GameWorld owner;
    private static String[] strings;

    public ResetAction10(final GameWorld world4) {
        this.owner = world4;
    }

    public final void execute() {
        // Each step fetches the singleton again through getInstance. The world is installed before
        // setupPositions runs with 0 and false, and the title is assigned last.
        WorldView.getInstance().setWorld(this.owner);
        WorldView.getInstance().setupPositions((byte)0, false);
        WorldView.getInstance().title = ResetAction10.strings[0];
    }

    /**
     * Returns n for 1 through 5 and 0 for any other value.
     */
    private static int smallIndex(final int n) {
        switch (n) {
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

    // XOR-decodes a length-prefixed string table into out, starting at offset
    private static void decode(final String s, final int key, final String[] out, final int offset) {
        final char[] chars = s.toCharArray();
        // Each char is XORed with the key and with one of seven masks picked by its position mod
        // 7.
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0xF717;
                    break;
                case 1:
                    mask = 0xD2D0;
                    break;
                case 2:
                    mask = 0x400C;
                    break;
                case 3:
                    mask = 18312;
                    break;
                case 4:
                    mask = 63555;
                    break;
                case 5:
                    mask = 0x7E2;
                    break;
                default:
                    mask = 0x53FF;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        // The decoded chars are read as a length char followed by that many chars, one entry per
        // step, from offset onward.
        while (pos < chars.length) {
            final char length = chars[pos];
            ++pos;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            ++index;
        }
    }

    public static void cinitclone() {
        // Sized for exactly one entry, which execute reads as the title.
        strings = new String[1];
        decode("", 38876, strings, 0);
        "".toCharArray()[7] ^= 13799;
        int i = 0x47F42422;
    }

    public static void clears() {
    }

    static {
        // The class is registered with Static before its table is filled.
        Static.regClass(256);
        cinitclone();
    }
}
