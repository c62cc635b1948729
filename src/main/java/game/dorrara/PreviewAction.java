/*
 * Builds an action over a game state and a kind that, when run, shows a dialog with the first
 * decoded string and a QueueCancelCommand made from this action and that kind. The static
 * initializer registers the class and calls cinitclone, which fills the one-slot table that
 * execute and title read.
 */
package game.dorrara;

import b.Static;

public final class PreviewAction
        implements Action {

    private static String title;
    private static String[] strings;

    static {
        Static.regClass(231);
        cinitclone();
    }

    public final GameState owner;
    private final int kind;

    public PreviewAction(GameState owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public final void execute() {
        // 559 - 181 ^ 1111 - 733 groups as 378 ^ 378, so the text comes from slot 0.
        Game.showDialog(strings[559 - 181 ^ 1111 - 733], new QueueCancelCommand(this, kind));
    }

    public final void preview() {
        new QueueCancelCommand(this, kind);
    }

    private static int codeFor(int value) {
        switch (value) {
            case 1:
                return 321 - 203 ^ 0x77;
            case 2:
                return 384 - 96 ^ 0x122;
            case 3:
                return 149 - 146;
            case 4:
                return 205 - 201;
            case 5:
                return 660 - 427 ^ 0xec;
        }
        return 0xd0 ^ 0xd0;
    }

    // XOR-decodes length-prefixed strings into slots, starting at the given index.
    private static void decodeStrings(String blob, int seed, String[] slots, int count) {
        char[] buf = blob.toCharArray();

        for (int i = 979 - 979; i < buf.length; i++) {
            int key;
            // 0x141 ^ 0x146 is 7, so the key sequence repeats every seven characters.
            switch (i % (0x141 ^ 0x146)) {
                case 0:
                    key = 35559 - 874;
                    break;
                case 1:
                    key = 706 - 330 ^ 0x94;
                    break;
                case 2:
                    key = 12190 - 495 ^ 0x14b;
                    break;
                case 3:
                    key = 45255 - 473 ^ 0x158;
                    break;
                case 4:
                    key = 30648 - 223 ^ 0x2b;
                    break;
                case 5:
                    key = 36787 - 623;
                    break;
                default:
                    key = 32929 - 115 ^ 0x158;
                    break;
            }
            buf[i] ^= seed ^ key;
        }

        // Each record is one length character followed by that many characters, and written moves
        // on one slot per record, so the blob must hold no more records than there are slots left
        // after count.
        for (int read = 204 - 204, written = count; read < buf.length; written++) {
            int len = buf[read];
            read++;
            slots[written] = new String(buf, read, len).intern();
            read += len;
        }
    }

    public static void cinitclone() {
        // The size is 829 - 828, one slot, and the start index passed below is 414 ^ 414, zero;
        // title then also reads slot 0.
        strings = new String[(943 - 69 ^ 0x57) - (1026 - 237 ^ 0x29)];
        decodeStrings("",
                (58438 - 375 ^ 0x12c) - (0x390 ^ 0x2f7) ^ 204 - 163, strings,
                925 - 503 - (0x3e1 ^ 0x3e9) ^ (0x3c1 ^ 0x25f));
        ""
                .toCharArray()[932 - 471 ^ 0x1c1] ^= 0x247 ^ 0x5e86;
        int i = (0x201 ^ 0x5e2a) << 132 - 116 | 15501 - 129;
        title = strings[715 - 241 ^ (0x293 ^ 0x349)];
    }

    public static void clears() {
    }

}
