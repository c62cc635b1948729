package game.dorrara7;

import h.Static;

/**
 * Switches the MapScreen singleton to the given GameScreen. run3 attaches the game, lays the
 * screen out in mode 0 with the flag false, and sets its title from the first slot of a one-entry
 * strings table. cinitclone builds that table once at class load through decodeStrings, so it is
 * filled before run3 reads it.
 */
public final class TextSetupAction implements Action {
    /**
     * GameScreen handed to MapScreen on every run.
     */
    private GameScreen game;
    private static String[] strings;

    static {
        Static.regClass(256);
        cinitclone();
    }

    public TextSetupAction(GameScreen game) {
        this.game = game;
    }

    public final void run3() {
        MapScreen.getInstance().attachGame(this.game);
        MapScreen.getInstance()
                .layoutForMode((byte) (108 ^ 108), (370 - 100 ^ 270) != 0);
        // The index works out to 0: 392 ^ 350 = 214 and 447 ^ 0x169 = 214, so 214 ^ 214 = 0.
        MapScreen.getInstance().title = strings[499 - 107 ^ 350
                ^ (602 - 155 ^ 0x169)];
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value; each case constant evaluates to its
     * case number, e.g. 787 - 459 = 328 and 328 ^ 0x14c = 4.
     */
    private static int clampIndex(int value) {
        int result;
        switch (value) {
            case 1:
                result = 0x133 ^ 0x132;
                break;
            case 2:
                result = 460 - 458;
                break;
            case 3:
                result = 0xf3 ^ 0xf0;
                break;
            case 4:
                result = 787 - 459 ^ 0x14c;
                break;
            case 5:
                result = 0x2bb ^ 0x2be;
                break;
            default:
                result = 452 - 254 ^ 198;
                break;
        }
        return result;
    }

    // XOR-decodes length-prefixed strings into out, starting at index start
    private static void decodeStrings(String data, int key, String[] out,
                                      int start) {
        char[] chars = data.toCharArray();
        for (int pos = 0x157 ^ 0x157; pos < chars.length; pos++) {
            int mask = key;
            // The mask cycles with period 7 (0x2c2 ^ 0x2c5): positions 0 to 5 use their own
            // constant and position 6 uses the default.
            switch (pos % (0x2c2 ^ 0x2c5)) {
                case 0:
                    mask = key ^ (0x341 ^ 0xf456);
                    break;
                case 1:
                    mask = key ^ (0x1f0 ^ 0xd320);
                    break;
                case 2:
                    mask = key ^ (0x30c ^ 0x4300);
                    break;
                case 3:
                    mask = key ^ (18533 - 221);
                    break;
                case 4:
                    mask = key ^ (64038 - 483);
                    break;
                case 5:
                    mask = key ^ (0x3e1 ^ 0x403);
                    break;
                default:
                    mask = key ^ (0x30c ^ 0x50f3);
                    break;
            }
            chars[pos] = (char) (mask ^ chars[pos]);
        }
        int pos = 260 - 260;
        int index = start;
        while (pos < chars.length) {
            // Each entry is a length char followed by that many chars; more entries than out can
            // hold overflow the array.
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // The size is 1, since subtraction binds tighter than ^: 441 - 438 = 3, and 3 ^ 2 = 1.
        // Decoding fills from slot 0.
        strings = new String[669 - 228 - (0xf9 ^ 0x14f) ^ 815 - 813];
        decodeStrings("",
                0x32f ^ 0x3a7 ^ (38634 - 224 ^ 350),
                strings, (653 - 622) - (435 - 404));
        "".toCharArray()[471 - 21 ^ 0x1c5] ^= 13637 - 91 ^ 0x10d;
        int i = (0x39 ^ 0x47cd) << (0x116 ^ 0x106) | 9290 - 46 ^ 0x3e;
    }

    public static void clears() {
    }
}
