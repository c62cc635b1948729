/*
 * Action that holds a screen and a text. Run opens a dialog on that screen with code 0, the stored
 * text and the first entry of a string table. The table is decoded once when the class loads,
 * after the class registers with id 79.
 */
package game.dorrara3;

import d.Static;

final public class NamedCommandAction implements Action {

    /**
     * Passed to openDialog as its first argument on every run.
     */
    private GameScreen owner;
    /**
     * Final, so a given action instance always opens the same text.
     */
    private final String text;

    public NamedCommandAction(GameScreen ownerRef, String text) {
        this.owner = ownerRef;
        this.text = text;
    }

    public final void run() {
        GameScreen.openDialog(owner, 0, this.text, strings[0]);
    }

    static {
        Static.regClass(79);
        cinitclone();
    }

    private static String strings[];

    public static void cinitclone() {
        strings = new String[1];
        decode("", 61105, strings, 0);

        char[] e = "".toCharArray();
        e[9] ^= 8574;
        int f = 11447 << 16 | 32022;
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
            // The key for each position comes from x mod 7: positions 0 to 5 have their own
            // values, and position 6 falls to the default 30496.
            switch (x % 7) {
                case 0 ^ 0:
                    s2 = 8337;
                    break;
                case 1 ^ 0:
                    s2 = 22341;
                    break;
                case 2 ^ 0:
                    s2 = 52781;
                    break;
                case 3 ^ 0:
                    s2 = 64901;
                    break;
                case 4 ^ 0:
                    s2 = 57486;
                    break;
                case 5 ^ 0:
                    s2 = 21321;
                    break;
                default:
                    s2 = 30496;
                    break;
            }
            // XOR with k ^ s2 is its own inverse, so applying the same key again restores the
            // input chars.
            chars[x] ^= k ^ s2;
            x++;
        }
        x = 0;
        int l = s1;
        while (x < chars.length) {
            char size = chars[x++];
            // intern returns the shared canonical String for equal text, so table entries are the
            // same objects as identical interned strings.
            c[l++] = new String(chars, x, size).intern();
            x += size;
        }
    }
}
