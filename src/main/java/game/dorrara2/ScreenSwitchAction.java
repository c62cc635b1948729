/*
 * Command that opens a dialog titled with the first entry of a static string table and listing the
 * page screen's labels. It passes two tasks a reference back to this action so they can reach its
 * model. The table is filled once in the static initialiser, after Static.regClass(149), by the
 * length-prefixed XOR decoder below.
 */
package game.dorrara2;

import c.Static;

public final class ScreenSwitchAction implements Command2 {

    public final PageListScreen model;

    private static String[] strings;

    static {
        Static.regClass(149);
        cinitclone();
    }

    public ScreenSwitchAction(PageListScreen s) {
        this.model = s;
    }

    public final void execute() {
        // The index reduces to 211 - 211 = 0, the only slot in the table. TradeTask and RedrawTask
        // both get this action, so they can reach model and its labels.
        Game.showDialog(strings[(0x3b4 ^ 0x367) - (436 - 269 ^ 0x74)], this.model.labels, new TradeTask(this), new RedrawTask(this));
    }

    // Strings are stored XOR-masked, each prefixed by its length.
    private static void decodeStrings(String data, int key, String[] target, int start) {
        // XORs every char with key ^ mask, the mask picked from seven constants by position modulo
        // 7. It then splits the result into length-prefixed strings, interns each one and stores
        // them from target[start] upward, so target must be large enough for all of them.
        char[] chars = data.toCharArray();
        for (int pos = 297 - 50 ^ 0xf7; pos < chars.length; pos++) {
            int mask;
            switch (pos % (661 - 191 ^ 0x1d1)) {
                case 0:
                    mask = 9000 - 82;
                    break;
                case 1:
                    mask = 0x13d ^ 0x1cfc;
                    break;
                case 2:
                    mask = 0x2c8 ^ 0x24e2;
                    break;
                case 3:
                    mask = 22899 - 843;
                    break;
                case 4:
                    mask = 57877 - 752;
                    break;
                case 5:
                    mask = 9194 - 413 ^ 0x1c;
                    break;
                default:
                    mask = 60977 - 952;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0x1a ^ 0x1a;
        int index = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // The size reduces to 0xFB ^ 0xFA = 1, the single slot that execute reads.
        strings = new String[0xe2 ^ 0x19 ^ (0x13e ^ 0x1c4)];
        decodeStrings("",
                1518 - 565 ^ 22428 - 12, strings, 876 - 102 - (0x2fd ^ 0x32f) ^ (0x27c ^ 0x348));
        "".toCharArray()[100
                - 75 ^ 0x12] ^= 0x32d ^ 0x5fea;
        int marker = 570 - 450 << 887 - 871 | 22078 - 497 ^ 0xfa;
    }

    public static void clears() {
    }

}
