/*
 * Chooses a confirmation dialog from the menu's info label text. Text equal to `strings[0]`
 * prompts with `strings[1]`, and text equal to `strings[2]` prompts with `strings[3]`. Each dialog
 * gets a confirm action and a cancel action, both built around this dispatcher, which they can
 * reach through the public `context`. Text matching neither string shows nothing. The static
 * initializer registers class id 180 and fills the table.
 */
package dorrara;

import unnamed.Static;

public final class RequestDispatcher implements Action {
    public final MenuScreen2 context;

    public RequestDispatcher(MenuScreen2 context) {
        this.context = context;
    }

    public final void run5() {
        // The comparison calls `equals` on the label text, so a null label text throws here.
        if (this.context.infoLabel.text.equals(strings[0])) {
            Game.showConfirm(strings[1], new SelectNextCommand(this), new ClearSelectionAction3(this));
        } else if (this.context.infoLabel.text.equals(strings[2])) {
            Game.showConfirm(strings[3], new SelectAction2(this), new ClearSelectionCommand(this));
        }

    }

    // Maps 1..5 to itself and any other value to 0.
    private static int indexOrZero(int i) {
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

    static {
        // Registration comes first, then the four table strings that `run5` compares and shows.
        Static.regClass(180);
        cinitclone();
    }

    // Decodes length-prefixed strings into the table, starting at the given offset.
    private static void fillStringTable(String encoded, int key, String[] table, int offset) {
        char[] chars = encoded.toCharArray();
        for(int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch(pos % 7) {
                // The mask is chosen by the character's position modulo 7 and combined with the
                // key for each char.
                case 0: mask = 11088; break;
                case 1: mask = 20266; break;
                case 2: mask = 20159; break;
                case 3: mask = 744; break;
                case 4: mask = 62243; break;
                case 5: mask = 58158; break;
                default: mask = 54390;
            }
            chars[pos] ^= key ^ mask;
        }
        for(int pos = 0, index = offset; pos < chars.length; ++index) {
            // A one-char length prefix precedes each string; the decoded strings fill the table
            // from the given offset upward.
            int length = chars[pos++];
            table[index] = (new String(chars, pos, length)).intern();
            pos += length;
        }
    }

    public static void cinitclone() {
        // Index pairs (0,1) and (2,3) are each a label text and its prompt.
        strings = new String[4];
        fillStringTable("", 35108, strings, 0);
        "".toCharArray()[4] ^= 0x2fa0;
        int seed = (0x20D2 << 16) | 6191;
    }

    private static String[] strings;

    public static void clears() {
        // Do nothing.
    }
}
