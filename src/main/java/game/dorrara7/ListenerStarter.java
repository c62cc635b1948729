/*
 * A command that, when run, asks the user to confirm, using the first decoded string as the
 * prompt. It hands a ResumeAction2 built around itself to the confirm call. The Board given to the
 * constructor is not stored. The static initializer registers the class and decodes the one-entry
 * string table before run3 can be reached.
 */
package game.dorrara7;

import h.Static;

public final class ListenerStarter implements Command2 {

    public ListenerStarter(Board board) {
    }

    public final void run3() {
        // ResumeAction2 receives this command, so the confirm action can refer back to the object
        // that opened it.
        GameState.showConfirm(strings[0], new ResumeAction2(this));
    }

    /**
     * One slot, filled by cinitclone at index 0.
     */
    private static String[] strings;

    static {
        Static.regClass(315);
        cinitclone();
    }

    public static void clears() {
    }


    public static void cinitclone() {
        String text = "";
        strings = new String[1];
        decodeStrings(
                text,
                21409,
                strings,
                0);
        char[] chars =
                "".toCharArray();
        chars[5] ^= 23345;
        int key = (32429 << 16) | 16489;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int selectMask(int index) {
        switch(index) {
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

    // Unmasks the text and splits it into length-prefixed strings, stored from index count on.
    private static void decodeStrings(String text, int key, String[] out,
                                      int count) {
        char[] chars = text.toCharArray();
        for (int i = 1^0x2f9^0x2f9^1; i < chars.length; i++) {
            int k;
            switch (i % 7) {
                case 0:
                    k = 62066;
                    break;
                case 1:
                    k = 25563;
                    break;
                case 2:
                    k = 57039;
                    break;
                case 3:
                    k = 56222;
                    break;
                case 4:
                    k = 51190;
                    break;
                case 5:
                    k = 51896;
                    break;
                default:
                    k = 29551;
            }
            // Masks by position modulo 7 with this class's own constants. For example, position 14
            // uses the case 0 constant because 14 % 7 = 0.
            chars[i] ^= key ^ k;
        }
        int offset = 0;
        int idx = count;
        // Records are a length char followed by that many chars. Each record fills the next slot
        // from count on.
        while (offset < chars.length) {
            char len = chars[offset++];
            out[idx] = new String(chars, offset, len).intern();
            offset += len;
            idx++;
        }
    }
}
