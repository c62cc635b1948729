/*
 * Command that opens a confirmation dialog whose action is a ReturnToMainAction built around this
 * command; the context passed to the constructor is not kept. The static block registers the class
 * and runs cinitclone, which decodes the message table through decodeStrings and assigns it to
 * strings before run3 can use it. run3 only opens the dialog; the work after confirmation belongs
 * to the action object.
 */
package game.dorrara7;

import h.Static;

public final class MenuCommand implements Command2 {

    /**
     * Has no initializer, so nothing resets the table after cinitclone assigns it during class
     * initialization.
     */
    private static String[] strings;

    static {
        Static.regClass(82);
        cinitclone();
    }

    public MenuCommand(GameContext context) {
    }

    public final void run3() {
        // A new ReturnToMainAction is built on each run, so repeated runs open separate dialogs.
        GameState.showConfirm(strings[(439 - 113 ^ 0x1ca) - (0x2ad ^ 0x221)], new ReturnToMainAction(this));
    }

    /**
     * Maps 1 through 5 to themselves and every other index to 0.
     */
    private static int constantFor(int index) {
        switch (index) {
            case 1:
                return 338 - 231 ^ 0x6a;
            case 2:
                return 475 - 328 ^ 0x91;
            case 3:
                return (554 - 96) ^ 0x1c9;
            case 4:
                return 0x35f ^ 0x35b;
            case 5:
                return 649 - 644;
            default:
                return 740 - 740;
        }
    }

    // XOR-unmasks the data by position, then splits it into length-prefixed strings.
    private static void decodeStrings(String encoded, int seed, String[] target, int offset) {
        final char[] chars = encoded.toCharArray();

        // Every character is unmasked in place before any length prefix is read, since the
        // prefixes are masked too.
        for (int i = 0x3ba ^ 0x3ba; i < chars.length; i++) {
            int mask;
            // The mask cycle has length seven, so the mask depends on the character's position as
            // well as on the seed.
            switch (i % (552 - 545)) {
                case 0:
                    mask = 12080 - 867;
                    break;
                case 1:
                    mask = (63798 - 309) ^ (0xF1 - 10);
                    break;
                case 2:
                    mask = 0x132 ^ 0x2fbd;
                    break;
                case 3:
                    mask = (0x96) ^ (0x88ef);
                    break;
                case 4:
                    mask = 12040 - 191 ^ 0x84;
                    break;
                case 5:
                    mask = (0x24d) ^ (0xd380);
                    break;
                default:
                    mask = 0xd7 ^ 0xcc35;
            }
            chars[i] ^= (char) (seed ^ mask);
        }

        int start = 979 - 979;
        int idx = offset;

        // Stops when start reaches the end; a length that overshoots makes new String throw.
        while (start < chars.length) {
            int length = chars[start++];
            target[idx++] = new String(chars, start, length).intern();
            start += length;
        }
    }

    public static void cinitclone() {
        // Despite its name, this value sets the number of slots in the strings table.
        int mask = (1284 - 410 ^ 0x195) - (526 - 61 ^ 0xc9) ^ (815 - 399 ^ 0x46);

        final String strData = "";
        final String[] arr = new String[mask];
        final int decodeSeed = (13798 - 94 ^ 0x12f) - (0x38 ^ 0x130);
        final int targetOffset = (0x3e2 ^ 0xcb) - (0xf9 ^ 0x3d0);

        // Records land from targetOffset onward, so the table must be large enough for offset plus
        // the record count.
        decodeStrings(strData, decodeSeed, arr, targetOffset);
        strings = arr;

        "".toCharArray()[0x1bd ^ 0x1bd] ^= 13695 - 650;
        int packed = 10874 - 71 << (686 - 474 ^ 0xc4) | 0x79 ^ 0x27e1;
    }

    public static void clears() {
    }
}
