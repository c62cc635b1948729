package game.dorrara3;

import d.Static;

public final class SelectItemAction2 implements Action {

    private GameScreen owner;
    private static String[] stringTable;

    public SelectItemAction2(GameScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        // All three calls go to the instance returned by getInstance: the screen is shown first,
        // then set to mode 2 with a false flag, then given its title.
        MapScreen.getInstance().showScreen(owner);
        MapScreen.getInstance().setMode((byte) 2, 0 != 0);
        MapScreen.getInstance().title = stringTable[0];
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value, so 9 gives 0.
     */
    private static int code3(int idx) {
        switch (idx) {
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

    // XOR-decodes length-prefixed strings into out[offset..]
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] bytes = encoded.toCharArray();
        // Each char is XORed with the key and a mask chosen by its position mod 7; position 8
        // gives 8 % 7 = 1, so it uses mask 39962.
        for (int i = 0; i < bytes.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 10483;
                    break;
                case 1:
                    mask = 39962;
                    break;
                case 2:
                    mask = 61479;
                    break;
                case 3:
                    mask = 20098;
                    break;
                case 4:
                    mask = 20451;
                    break;
                case 5:
                    mask = 39069;
                    break;
                default:
                    mask = 35798;
                    break;
            }
            bytes[i] ^= key ^ mask;
        }
        // Reads records of one length char followed by that many chars, interning each string into
        // consecutive slots from offset; a length past the end throws.
        int index = 0, write = offset;
        while (index < bytes.length) {
            int len = bytes[index++];
            out[write++] = new String(bytes, index, len).intern();
            index += len;
        }
    }

    public static void cinitclone() {
        // One slot, matching the single read in run; it stays null if decodeStrings writes
        // nothing.
        stringTable = new String[1];
        decodeStrings("", 6420, stringTable, 0);
        "".toCharArray()[7] ^= 11692;
        int meta = 0x1926 << 16 | 12602;
    }

    public static void clears() {
    }

    static {
        // Registration under 75 and table filling happen before the first run can read
        // stringTable[0].
        Static.regClass(75);
        cinitclone();
    }
}
