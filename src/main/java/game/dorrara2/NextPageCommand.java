package game.dorrara2;

import c.Static;

/**
 * Shows a prompt while the board's page index is below its page count.
 */
public final class NextPageCommand implements Command2 {
    public NextPageCommand(Board board) {
        this.game = board;
    }

    /**
     * Needs pageIndex below pages.size(): with 3 pages, index 2 prompts and index 3 does nothing.
     */
    @Override
    public final void execute() {
        if (game.pageIndex < game.pages.size()) {
            Game.showConfirm(strings[0],
                    new SelectSlotCommand(this));
        }
    }

    public final Board game;

    static {
        // Registers id 207 and fills the string table when the class loads.
        Static.regClass(207);
        initStrings();
    }

    private static String[] strings;

    private static int pickConstant(int value) {
        switch (value) {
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

    // XOR-decodes length-prefixed strings into out, starting at index start.
    private static void decodeStrings(String encoded, int key, String[] out,
            int start) {
        // Each char is XORed with key ^ a constant picked by position mod 7, so the mask repeats
        // every 7 chars. The result is read as records of one length char followed by that many
        // chars, so decoded [2, a, b, 1, c] yields "ab" then "c". A length that runs past the end
        // makes the String constructor throw.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int xorKey;
            switch (i % 7) {
                case 0:
                    xorKey = 50776;
                    break;
                case 1:
                    xorKey = 35633;
                    break;
                case 2:
                    xorKey = 46529;
                    break;
                case 3:
                    xorKey = 63007;
                    break;
                case 4:
                    xorKey = 56194;
                    break;
                case 5:
                    xorKey = 50226;
                    break;
                default:
                    xorKey = 46599;
                    break;
            }
            chars[i] ^= key ^ xorKey;
        }
        int i = 0;
        int idx = start;
        while (i < chars.length) {
            int len = chars[i++];
            String value = new String(chars, i, len);
            out[idx++] = value.intern();
            i += len;
        }
    }

    /**
     * Allocates one slot, so a second decoded record would overflow it.
     */
    public static void initStrings() {
        strings = new String[1];
        decodeStrings("",
                4303, strings, 0);
        ("".toCharArray())[21] ^= 11222;
        int i = 30705 << 16 | 31693;
    }

    public static void clears() {
        // no-op
    }
}
