/*
 * Menu action that copies the input dialog's text into the session, closes the dialog, and shows
 * the first entry of a static string table when the text is empty. The static initializer passes
 * 109 to Static.regClass, then calls cinitclone to allocate and fill that table before perform can
 * read it.
 */
package dorrara.game;

import i.Static;

public final class TokenRefresher implements MenuAction {
    private MenuScreen session;

    public TokenRefresher(MenuScreen session) {
        this.session = session;
    }

    @Override
    public final void perform() {
        try {
            session.inputText = Game3.inputDialog.textField.getText();
            Game3.closeDialog();
            // Only an exactly empty string shows the message; text of spaces alone does not.
            if (session.inputText.equals("")) {
                Game3.showMessage(strings[0]);
            }
        }
        catch (Exception exception) {}
    }

    private static String[] strings;

    private static int scrambleShift(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    public static void clears() {

    }

    // XOR-decodes the input, then reads entries stored as a length char followed by that many chars
    private static void decodeStrings(String encoded, int key, String[] out, int start) {
        char[] chars = encoded.toCharArray();
        for (int idx = 0; idx < chars.length; idx++) {
            int mask;
            // Masks repeat every 7 positions, so chars 0 and 7 share one; each char is then also
            // XORed with the call's key.
            switch(idx % 7) {
                case 0:
                    mask = 56230;
                    break;
                case 1:
                    mask = 14448;
                    break;
                case 2:
                    mask = 5008;
                    break;
                case 3:
                    mask = 55803;
                    break;
                case 4:
                    mask = 51823;
                    break;
                case 5:
                    mask = 19802;
                    break;
                default:
                    mask = 55365;
            }
            chars[idx] ^= mask;
            chars[idx] ^= key;
        }
        int outIdx = start;
        for (int i = 0; i < chars.length;) {
            // Each entry starts with its length char, so an entry of length 3 spans 4 chars and
            // the next length is read 4 positions on; out needs a slot from start for every entry.
            int len = chars[i++];
            out[outIdx++] = new String(chars, i, len).intern();
            i += len;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 8988, strings, 0);
        "" .toCharArray()[2] ^= 6482;
        int value = 0x0B8466A2;
    }

        static {
        // Runs once at class initialization, so the table exists before any perform call.
        Static.regClass(109);
        cinitclone();
    }
}
