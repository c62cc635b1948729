/*
 * Guards a sell confirmation on a board. Too small a selection yields a message; otherwise a
 * confirm dialog is shown, and its callback receives this command. The game field is public so the
 * callback can reach the board. The message texts are loaded into strings once, when the class
 * initialises.
 */
package game.dorrara3;

import d.Static;

public final class ConfirmSellCommand implements Action {
    public final Board game;

    private static String[] strings;

    static {
        // Registers the class with Static, then fills the three strings that execute needs.
        Static.regClass(274);
        cinitclone();
    }

    public ConfirmSellCommand(Board board) {
        this.game = board;
    }

    public final void execute() {
        // At least three selected entries are needed: two shows strings[0] and stops, while three
        // goes on to the dialog.
        if (this.game.selection.size() < 3) {
            Game2.showMessage(strings[0]);
            return;
        }
        // The dialog text is strings[1], then the formatted amount, then strings[2]; the amount
        // passed here is always 0.
        Game2.showConfirm(new StringBuffer(strings[1]).append(Game2.formatNumber(0L)).append(strings[2]).toString(), new ConfirmCallback(this));
    }

    private static int clampOrdinal(int value) {
        switch (value) {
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

    // Unmasks the data and splits it into length-prefixed strings, stored from offset on.
    private static void decode(String data, int key, String[] target, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 24209;
                    break;
                case 1:
                    mask = 42927;
                    break;
                case 2:
                    mask = 6229;
                    break;
                case 3:
                    mask = 58771;
                    break;
                case 4:
                    mask = 11887;
                    break;
                case 5:
                    mask = 45625;
                    break;
                default:
                    mask = 4831;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            // Each string is stored as a one-char length followed by its chars.
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[3];
        decode("", 33102, strings, 0);
        "".toCharArray()[5] ^= 21068;
        int value = 20228 << 16 | 7502;
    }

    public static void clears() {}
}
