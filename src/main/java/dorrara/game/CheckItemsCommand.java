/*
 * Guards an action on a board's item list. When board.items2 holds fewer than three entries,
 * perform refuses with a message. Otherwise it asks for confirmation, passing a ClearListAction
 * that holds this command. The prompt is three table strings joined around formatValue(0L), and
 * the static initializer fills the table when the class loads.
 */
package dorrara.game;

import i.Static;

public final class CheckItemsCommand implements Action {

    public final void perform() {
        // Two items are refused; three or more lead to the confirmation.
        if (this.board.items2.size() < 3) {
            Game.showMessage(strings[0]);
            return;
        }
        // The action gets this command rather than the board and reaches the board through the
        // public board field.
        Game.showConfirm(new StringBuffer(strings[1]).append(Game.formatValue(0L)).append(strings[2]).toString(), new ClearListAction(this));
    }

    public CheckItemsCommand(Board board) {
        this.board = board;
    }

    /**
     * Public and final, so the action built in perform can read it from this command.
     */
    public final Board board;


    /* Start: String Decryption */

    private static String[] strings;

    /**
     * Gives 1 to 5 back as they are, 0 for everything else.
     */
    private static int switchValue(int switchKey) {
        switch (switchKey) {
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

    /**
     * Each char is XORed with xorKey mixed with the mask for its position mod 7. The result is cut
     * into strings, each preceded by a char holding its length, and stored from offset upward.
     */
    private static void decodeStrings(String src, int xorKey, String[] destArray, int offset) {
        final char[] srcChars = src.toCharArray();
        for (int i = 0; i < srcChars.length; i++) {
            final int switchKey = i % 7;
            final int keyMask = switch (switchKey) {
                case 0 -> 0x5E91;
                case 1 -> 0xA7AF;
                case 2 -> 0x1855;
                case 3 -> 0xE593;
                case 4 -> 0x2E6F;
                case 5 -> 0xB239;
                default -> 0x12DF;
            };
            srcChars[i] ^= (char) (xorKey ^ keyMask);
        }

        int i = 0;
        int destArrayIndex = offset;
        while (i < srcChars.length) {
            final int len = srcChars[i++];
            destArray[destArrayIndex] = new String(srcChars, i, len).intern();
            destArrayIndex++;
            i += len;
        }
    }

    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 0x814E, strings, 0);
        char[] srcChars = "".toCharArray();
        srcChars[5] ^= 21068;
        int xorseed = 0x4F04 << 16 | 7502;
        ;
    }

    static {
        Static.regClass(0x112);
        cinitclone();

    }

    public static void clears() {
    }

    /* End: String Decryption */
}
