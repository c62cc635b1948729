/*
 * A command that shows a loading indicator with a decoded text. It then sends, together with 2 and
 * through PacketSender, the colorB value of the entry currently selected in the dispatch state's
 * request. The static initializer registers the class under id 288 and decodes the single text
 * when the class loads.
 */
package game.dorrara2;

import c.Static;

public final class SelectItemAction3 implements Command2 {
    private TypeDispatchAction state;

    /**
     * One-slot array whose slot 0 is the loading text shown by execute.
     */
    private static String[] strings;

    static {
        Static.regClass(288);
        cinitclone();
    }

    public SelectItemAction3(TypeDispatchAction state) {
        this.state = state;
    }

    public final void execute() {
        Game.showLoading(strings[0], true);
        // The entry is looked up by request.index when execute runs, not when the action is built,
        // so it follows later selection changes.
        PacketSender.getInstance().sendIntAndByte(
                state.request.entries[state.request.index].colorB, 2);
    }

    private static int pickMode(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // XOR-decodes a block of length-prefixed strings into out, starting at offset
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] cs = encoded.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int mask;
            // Each char is XORed with the key and with one of seven masks chosen by its position
            // mod 7.
            switch (i % 7) {
                case 0: mask = 0x272 ^ 0x42d0; break;
                case 1: mask = 488 - 304 ^ 0x2c; break;
                case 2: mask = 6399 - 438 ^ 0x14f; break;
                case 3: mask = 35433 - 363 ^ 0x19d; break;
                case 4: mask = 33151 - 375; break;
                case 5: mask = 0x176 ^ 0x2019; break;
                default: mask = 0x25c ^ 0x64c1; break;
            }
            cs[i] ^= key ^ mask;
        }
        int pos = 826 - 826;
        int n = offset;
        while (pos < cs.length) {
            char len = cs[pos++];
            out[n++] = new String(cs, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", (57208 - 199 ^ 0x189) - (0x342 ^ 0x3fe), strings, 0);
        "".toCharArray()[500 - 492] ^= 3219 - 357;
        int code = (0x262 ^ 0x2b) << (631 - 261 ^ 0x162) | 30260 - 128 ^ 0x1c3;
    }

    public static void clears() {
    }
}
