/*
 * A menu action that shows a message on its board and then refreshes the game. The message text
 * comes from a static string table. The table is filled once, in the static initializer, after the
 * class registers with Static. perform joins the palette's message with the first entry of that
 * table.
 */
package dorrara.game;

import i.Static;

public final class BackCommand implements MenuAction {

    private Board screen ;

    private static String[] strings;

    static {
        // The class registers with Static under its number first, and cinitclone then runs, so
        // strings is filled before any instance can call perform.
        Static.regClass(282);
        cinitclone();
    }

    /**
     * Create command menu action
     *
     * @param screen the board that shows the message
     * @see MenuAction
     */
    public BackCommand(Board screen) {
        this.screen = screen ;
    }

    /**
     * Shows the message on the board and refreshes the game.
     */
    public final void perform() {
        // The text is the palette message joined with strings[0] by InventoryItem.joinLines and
        // drawn at 80, 120 on the board. Game.refresh is called only after the text has been
        // placed.
        Board.showText(screen, InventoryItem.joinLines(Board.palette.message, strings[0]), 80, 120);
        Game.refresh();
    }

    private static int indexToValue(int x) {
        switch (x) {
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

    /**
     * Decodes length-prefixed strings from in into out, starting at indexS.
     */
    private static void decodeStrings(String in, int xorValue, String out[], int indexS) {
        // Each char is XORed with xorValue and with a value chosen by its position modulo 7, so
        // the same key pattern repeats every seven chars.
        char data[] = in.toCharArray();
        for (int i = 0; i < data.length; i++) {
            int odd = 0;
            switch (i % 7) {
                case 0:
                    odd = 0 ^ 59938;
                    break;

                case 1:
                    odd = 0 ^ 6608;
                    break;

                case 2:
                    odd = 0 ^ 11265;
                    break;

                case 3:
                    odd = 0 ^ 14635;
                    break;

                case 4:
                    odd = 0 ^ 53814;
                    break;

                case 5:
                    odd = 0 ^ 13245;
                    break;

                default:
                    odd = 0 ^ 36189;
                    break;
            }
            data[i] = (char) (data[i] ^ (xorValue ^ odd));
        }
        int l = 0;
        // The decoded chars are read as records: one char gives a length n, then n chars of text
        // follow. Each record becomes an interned String in the next slot, counting from indexS.
        // For example, a decoded run of 2,'a','b',1,'c' gives "ab" at indexS and "c" at indexS+1.
        for (int i = indexS; l < data.length; i++) {
            char len = data[l];
            l++;
            out[i] = new String(data, l, len).intern();
            l += len;
        }
    }

    public static void cinitclone() {
        String in = "";
        // There is one slot, matching the single entry that perform reads.
        strings = new String[1];
        decodeStrings(in, 6573, strings, 0);
        {
            char data[] = "".toCharArray();
            data[12] = (char) (data[12] ^ 2014);
        }
        int packed = 0x7f97 << 16 | 0x2cc6;
    }

    public static void clears() {
    }
}
