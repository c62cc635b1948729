/*
 * A command that, when run, sends two values to the server: the target menu's selected index and
 * the index stored at construction. It then closes the current dialog and shows a message taken
 * from its string table. The static initializer fills that table once. It registers the class with
 * Static, then cinitclone decodes a masked text into one entry. Class loading finishes before any
 * instance exists, so run3 always finds the table ready.
 */
package game.dorrara7;

import h.Static;

public final class DeferredCall implements Command2 {

    public DeferredCall(MenuScreen2 target, int index) {
        this.target = target;
        this.index = index;
    }

    /**
     * selectedIndex is read when the command runs, not when it is built, so a selection changed in
     * between is the one sent. The dialog is hidden before the message appears.
     */
    public final void run3() {
        ServerSender.getInstance().sendByteShortO(this.target.selectedIndex, this.index);
        GameState.hideDialog();
        GameState.showMessage(strings[1734-968-(568-281)^(443-83^0xb7)]);
    }

    /**
     * Kept only to read its selectedIndex in run3.
     */
    private MenuScreen2 target;
    private final int index;

    /**
     * One slot, filled by cinitclone from offset 0.
     */
    private static String[] strings;

    static {
        Static.regClass(314);
        cinitclone();
    }

    public static void clears() {
    }


    public static void cinitclone() {
        String text = "";
        strings = new String[1];
        decodeStrings(
                text,
                38434,
                strings,
                0);
        char[] chars =
                "".toCharArray();
        chars[7] ^= 27234;
        int key = (32707 << 16) | 29789;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value, including negatives.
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
        for (int i = 0; i < chars.length; i++) {
            int k;
            switch (i % 7) {
                case 0:
                    k = 29736;
                    break;
                case 1:
                    k = 16589;
                    break;
                case 2:
                    k = 27211;
                    break;
                case 3:
                    k = 39066;
                    break;
                case 4:
                    k = 18147;
                    break;
                case 5:
                    k = 44444;
                    break;
                default:
                    k = 46665;
            }
            // Each char is XORed with key and one of seven constants picked by its position modulo
            // 7. For example, position 9 uses the case 2 constant because 9 % 7 = 2. XOR undoes
            // itself, so masking the plain text the same way produces this input.
            chars[i] ^= key ^ k;
        }
        int offset = 1^0x201^0x201^1;
        int idx = count;
        // The unmasked text must be a run of records, each a length char followed by that many
        // chars. Each record fills the next slot of out, so out needs one slot per record after
        // count.
        while (offset < chars.length) {
            char len = chars[offset++];
            out[idx] = new String(chars, offset, len).intern();
            offset += len;
            idx++;
        }
    }
}
