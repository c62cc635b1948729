/*
 * Shows a confirm dialog for the entry under a board's cursor, passing this command to the
 * SelectItemAction3 callback. That callback reads the board through the public owner field. The
 * dialog text is the only string, loaded into strings when the class initialises.
 */
package game.dorrara3;

import d.Static;

public final class PendingPageCommand implements Action {

    public final Board2 owner;

    private static String[] strings;

    static {
        // Registers the class with Static before strings is filled, so execute can rely on
        // strings[0].
        Static.regClass(275);
        cinitclone();
    }

    public PendingPageCommand(Board2 board) {
        this.owner = board;
    }

    public final void execute() {
        // The dialog is shown only while the cursor is inside the list: with five entries, cursor
        // 4 shows it and cursor 5 does nothing.
        if (this.owner.cursor < this.owner.entries.size()) {
            Game2.showConfirm(strings[0], new SelectItemAction3(this));
        }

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
                    mask = 21098;
                    break;
                case 1:
                    mask = 20665;
                    break;
                case 2:
                    mask = 49709;
                    break;
                case 3:
                    mask = 23051;
                    break;
                case 4:
                    mask = 41090;
                    break;
                case 5:
                    mask = 60750;
                    break;
                default:
                    mask = 61062;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            // Each string is stored as a one-char length followed by that many chars; intern
            // shares equal strings.
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decode("", 14461, strings, 0);
        "".toCharArray()[19] ^= 26888;
        int value = 10573 << 16 | 4447;
    }

    public static void clears() {}
}
