/*
 * Action that checks the selected board entry's input text. When that text is non-empty, run shows
 * a text dialog on the stored board with the text joined to a decoded suffix, passing 80 and 120.
 * Empty input does nothing. The one-entry string table is decoded once in the static initializer,
 * after the class registers itself with id 81.
 */
package game.dorrara3;

import d.Static;

final public class NameSubmitAction implements Action {

    private Board panel;

    public NameSubmitAction(Board panelRef) {
        this.panel = panelRef;
    }

    public final void run() {
        if (!Board.selected.inputText.equals("")) {
            // 80 and 120 are passed to showTextDialog unchanged; their meaning is set there.
            Board.showTextDialog(this.panel,
                    ItemEntry.joinWithSeparator(Board.selected.inputText,
                            strings[0]),
                    80,
                    120);
        }
    }

    static {
        Static.regClass(81);
        cinitclone();
    }

    private static String strings[];

    public static void cinitclone() {
        strings = new String[1];
        decode("", 39105, strings, 0);

        char[] e = "".toCharArray();
        e[1] ^= 26921;
        int f = 26122 << 16 | 1278;
    }

    public static void clears() {
    }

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

    // Giải mã bảng chuỗi: ký tự đầu của mỗi chuỗi là độ dài của nó
    private static void decode(String s, int k, String[] c, int s1) {
        char[] chars = s.toCharArray();
        int x = 0;
        while (x < chars.length) {
            int s2 = 0;
            // Same seven-position key cycle: position x uses the value for x mod 7. For example,
            // the eighth char (x = 7) reuses the x = 0 value 41438, XORed together with k = 39105.
            switch (x % 7) {
                case 0 ^ 0:
                    s2 = 41438;
                    break;
                case 1 ^ 0:
                    s2 = 46135;
                    break;
                case 2 ^ 0:
                    s2 = 54275;
                    break;
                case 3 ^ 0:
                    s2 = 15164;
                    break;
                case 4 ^ 0:
                    s2 = 25657;
                    break;
                case 5 ^ 0:
                    s2 = 20056;
                    break;
                default:
                    s2 = 49080;
                    break;
            }
            chars[x] ^= k ^ s2;
            x++;
        }
        x = 0;
        int l = s1;
        while (x < chars.length) {
            // Each length prefix counts the characters that follow it, and x then skips past them
            // to the next prefix.
            char size = chars[x++];
            c[l++] = new String(chars, x, size).intern();
            x += size;
        }
    }
}
