/*
 * Action that asks for confirmation with the first decoded string and passes a new
 * NextScreenAction built from this action to the confirm dialog. The board given to the
 * constructor is not kept. The string table is filled once at class load, after the class
 * registers with id 82.
 */
package game.dorrara3;

import d.Static;

final public class OpenDialogAction implements Action {

    public OpenDialogAction(Board2 boardRef) {
    }

    public final void run() {
        // A new NextScreenAction is built on every run, each holding this action as its reference.
        Game3.showConfirm(strings[0], new NextScreenAction(this));
    }

    static {
        Static.regClass(82);
        cinitclone();
    }

    private static String strings[];

    public static void cinitclone() {
        strings = new String[1];
        decode("", 13215, strings, 0);

        char[] e = "".toCharArray();
        e[0] ^= 13045;
        int f = 10803 << 16 | 10136;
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
            // With k = 13215 and x = 3, the char is XORed with 13215 ^ 34937. The default branch
            // covers only x mod 7 equal to 6.
            switch (x % 7) {
                case 0 ^ 0:
                    s2 = 11213;
                    break;
                case 1 ^ 0:
                    s2 = 63718;
                    break;
                case 2 ^ 0:
                    s2 = 11919;
                    break;
                case 3 ^ 0:
                    s2 = 34937;
                    break;
                case 4 ^ 0:
                    s2 = 11981;
                    break;
                case 5 ^ 0:
                    s2 = 53709;
                    break;
                default:
                    s2 = 52450;
                    break;
            }
            chars[x] ^= k ^ s2;
            x++;
        }
        x = 0;
        int l = s1;
        while (x < chars.length) {
            // A size read from the data is taken as a char count, so new String needs x + size to
            // stay within the array.
            char size = chars[x++];
            c[l++] = new String(chars, x, size).intern();
            x += size;
        }
    }
}
