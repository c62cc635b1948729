/*
 * Action that shows the first string-table entry as a message, then sends the id of the option
 * currently selected in the ConfirmAction2 panel's controller, along with the value 2. The static
 * initializer registers the class and fills the one-slot string table, so the table is ready
 * before any instance can run.
 */
package game.dorrara7;

import h.Static;

public final class RefreshTask6 implements Action {

    public final void run3() {
        GameState.showMessage(stringTable[0], true);
        // selected must be a valid index into options; otherwise the array access throws after the
        // message is already on screen and nothing is sent.
        ServerSender.getInstance().sendIntByte(
                panel.controller.options[panel.controller.selected]
                        .id, 2);
    }

    public RefreshTask6(ConfirmAction2 panel) {
        this.panel = panel;
    }

    private ConfirmAction2 panel;

    private static String[] stringTable;

    private static int selectConstant(int code) {
        switch (code) {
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
        }
        return 0;
    }

    static {
        Static.regClass(288);
        cinitclone();
    }

    // Decodes the packed string table; each entry is a length character followed by its text.
    private static void fillStringTable(String s, int key, String[] table, int start) {
        char[] chars = s.toCharArray();
        // Each char is XORed with key and with a mask picked by its position modulo 7; positions
        // 6, 13, 20 and so on take the default mask.
        for (int k = 0; k < chars.length; k++) {
            int mask;
            switch (k % 7) {
                default:
                    mask = 26269;
                    break;

                case 0:
                    mask = 16546;
                    break;

                case 1:
                    mask = 148;
                    break;

                case 2:
                    mask = 5638;
                    break;

                case 3:
                    mask = 35171;
                    break;

                case 4:
                    mask = 32776;
                    break;

                case 5:
                    mask = 8559;
                    break;
            }
            chars[k] ^= key ^ mask;
        }

        int k = 0;
        for (int slot = start; k < chars.length; slot++) {
            int length = chars[k++];
            table[slot] = (new String(chars, k, length)).intern();
            k += length;
        }

    }

    public static void cinitclone() {
        stringTable = new String[1];
        fillStringTable("", 56956,
                stringTable, 0);
        ("").toCharArray()[8] ^= 2862;
        int i = 585 << 16 | 29815;
    }

    public static void clears() {
    }
}
