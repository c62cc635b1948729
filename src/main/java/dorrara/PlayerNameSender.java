/*
 * An Action that, when the shared profile has a non-empty name, posts text to the chat window
 * given at construction, together with the fixed values 80 and 120. The text is built by
 * Item.format from the profile name and the first entry of a static string table. That table is
 * filled once during class initialization: the class registers itself and then calls cinitclone.
 */
package dorrara;

import unnamed.Static;

public final class PlayerNameSender implements Action {

    private Board2 chatWindow;

    public PlayerNameSender(Board2 chatWindow) {
        this.chatWindow = chatWindow;
    }

    public final void run5() {
        // Only a non-empty name leads to a post; equals is called on the name itself, so the name
        // must not be null.
        if (!Board2.profile.name.equals("")) {
            // post is called statically on Board2, and the stored window is passed to it as the
            // first argument.
            Board2.post(chatWindow, Item.format(Board2.profile.name, strings[0]), 80, 120);
        }
    }
    private static String[] strings;

    static {
        Static.regClass(46);
        cinitclone();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for every other value, e.g. 10 gives 0.
     */
    private static int mapCaseValue(int n) {
        switch (n) {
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

    // XORs each char with the key and a position-based pad, then splits the result into length-prefixed strings
    private static void decodeStringTable(String s, int key, String[] string_table, int index) {
        char[] chars = s.toCharArray();
        // Each position's pad is picked by position mod 7; for example, position 5 uses the case 5
        // pad and position 12 does too.
        for (int length = 0; length < chars.length; length++) {
            int pad = 0;
            switch (length % 7) {
                case 0:
                    pad = 54200;
                    break;
                case 1:
                    pad = 61979;
                    break;
                case 2:
                    pad = 20772;
                    break;
                case 3:
                    pad = 15635;
                    break;
                case 4:
                    pad = 61924;
                    break;
                case 5:
                    pad = 64373;
                    break;
                default:
                    pad = 37001;
                    break;
            }
            chars[length] = (char) (chars[length] ^ key ^ pad);
        }
        int i = 0;
        int t = index;
        // Walks the decoded chars as length-prefixed runs, interning each run into the next table
        // slot starting from index.
        while (i < chars.length) {
            int l = chars[i++];
            string_table[t] = new String(chars, i, l).intern();
            i += l;
            t++;
        }
    }

    public static void cinitclone() {
        // One slot, used as the second argument to Item.format.
        strings = new String[1];
        decodeStringTable("", 32385, strings, 0);
        "".toCharArray()[11] ^= 21809 - 515;
        int key = 22545 << 16 | 17084;
    }

    public static void clears() {
    }

}
