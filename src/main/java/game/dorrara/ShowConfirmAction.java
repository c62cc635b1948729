/*
 * Opens a confirmation through GameMidlet.showConfirm. The title is stored, and the body is the
 * first table string followed by the stored message. The two outcome handlers, MessageAction2 and
 * MessageAction, each receive this instance. The table string is set up when the class loads, by
 * the static initializer calling cinitclone.
 */
package game.dorrara;

import b.Static;
import b.game.GameMidlet;

public final class ShowConfirmAction
implements Action {
    /**
     * Passed unchanged as the dialog title.
     */
    private final String title;
    /**
     * Appended after strings[0]. A null message appends the text null, as StringBuffer.append does
     * with a null String.
     */
    private final String message;
    private static String[] strings;

    static {
        // Runs before any instance exists, so strings is prepared before execute reads strings[0].
        Static.regClass(185);
        cinitclone();
    }

    public ShowConfirmAction(GameScene scene, String title, String message) {
        this.title = title;
        this.message = message;
    }

    public final void execute() {
        // The dialog is only shown here; what happens on either choice is left to the two handler
        // actions.
        GameMidlet.showConfirm(this.title, new StringBuffer(strings[0]).append(this.message).toString(), new MessageAction2(this), new MessageAction(this));
    }

    // Maps 1..5 to itself and anything else to 0.
    private static int caseIndex(int i) {
        switch (i) {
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

    // Unmasks the packed string table; each entry is stored as a length char followed by its chars.
    private static void decodeInto(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 40977;
                    break;
                case 1:
                    mask = 6552;
                    break;
                case 2:
                    mask = 23410;
                    break;
                case 3:
                    mask = 36114;
                    break;
                case 4:
                    mask = 24976;
                    break;
                case 5:
                    mask = 44613;
                    break;
                default:
                    mask = 53675;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        ShowConfirmAction.strings = new String[1];
        // Fills the one-slot table from index 0.
        ShowConfirmAction.decodeInto("", 43779, ShowConfirmAction.strings, 0);
        "".toCharArray()[1] ^= 10390;
        int i = 12833 << 16 | 22691;
    }

    public static void clears() {
    }
}
