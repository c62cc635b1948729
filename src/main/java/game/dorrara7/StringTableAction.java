/*
 * A Command2 that shows the first entry of its own string table as a message when run. The table
 * is filled once by the static initializer, which XOR-decodes packed data into length-prefixed
 * entries. The dispatcher passed to the constructor is not stored.
 */
package game.dorrara7;

import h.Static;

public final class StringTableAction implements Command2 {
    public StringTableAction(PacketDispatcher dispatcher) {
    }

    public final void run3() {
        // Depends on the static initializer having filled strings before any run.
        GameState.showMessage(strings[0]);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for other indexes.
     */
    private static int stepOffset(int index) {
        switch (index) {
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

    // Each decoded entry is a length char followed by that many chars.
    private static void decodeStrings(String data, int key, String[] out, int start) {
        // Each char is XORed with the key and a constant picked by position mod 7; the same pass
        // both encodes and decodes.
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int code;
            switch (pos % 7) {
                case 0:
                    code = 3936;
                    break;
                case 1:
                    code = 30015;
                    break;
                case 2:
                    code = 57597;
                    break;
                case 3:
                    code = 57782;
                    break;
                case 4:
                    code = 23868;
                    break;
                case 5:
                    code = 19489;
                    break;
                default:
                    code = 3179;
                    break;
            }
            chars[pos] ^= key ^ code;
        }

        int pos = 0;
        int slotIndex = start;
        // Entries fill out from start in order; out needs a slot for each, and a length past the
        // data end throws.
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[slotIndex] = new String(chars, pos, len).intern();
            pos += len;
            slotIndex++;
        }
    }

    static {
        // Passes id 142 to Static.regClass before decoding the table.
        Static.regClass(142);
        cinitclone();
    }

    private static String[] strings;

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 64310, strings, 0);
        "".toCharArray()[9] ^= 9092;
        int i = 0x2B9D5119;
    }

    public static void clears() {

    }
}
