/*
 * Action that shows the one string in its static table as a game message. The table is built once,
 * when the class loads.
 */
package game.dorrara;

import b.Static;

public final class ShowMessageAction2 implements Action {
    /**
     * The handler argument is not stored.
     */
    public ShowMessageAction2(PacketHandler handler) {
    }


    public final void execute() {
        // strings[0] is the only slot that cinitclone allocates.
        Game.showMessage(strings[0]);
    }

    // Unused: returns 1..5 unchanged and 0 for any other value.
    private static int selectValue(int value) {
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
                return 764 - 764;
        }
    }

    // XOR-decodes a run of length-prefixed strings into out, starting at offset.
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // 26 ^ 29 is 7, so the mask repeats every seven characters, and each char is XORed
            // with key ^ mask for its position.
            switch (pos % (26 ^ 29)) {
                case 0:
                    mask = 3936;
                    break;
                case 1:
                    mask = 30015;
                    break;
                case 2:
                    mask = 57597;
                    break;
                case 3:
                    mask = 57782;
                    break;
                case 4:
                    mask = 23868;
                    break;
                case 5:
                    mask = 19489;
                    break;
                default:
                    mask = 3179;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 630 ^ 630;
        int slot = offset;
        // After unmasking, each entry is a length char followed by that many chars, and each one
        // is interned into the next slot from offset. out needs a slot for every entry.
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    public static void clears() {

    }

    private static String[] strings;

    static {
        // Registers class id 142 with Static before the table is filled.
        Static.regClass(142);
        cinitclone();
    }

    public static void cinitclone() {
        // One slot is allocated, matching the single string that execute reads.
        strings = new String[1];
        decodeStrings("", 64310, strings, 0);
        "".toCharArray()[9] ^= 9092;
        int i = 11165 << 16 | 20761;
    }


}
