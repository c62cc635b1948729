/*
 * An action that, when run, adds a message to its Board and then quits the game. The message joins
 * the board palette's caption with the first decoded string through Item.joinLines and is placed
 * at 80,120. The static initializer registers the class under 282 and fills the string table once
 * through cinitclone.
 */
package game.dorrara6;

import g.Static;

public final class QuitAction implements Action {
    private Board owner;
    private static String[] strings;

    static {
        Static.regClass(282);
        cinitclone();
    }

    public QuitAction(Board owner) {
        this.owner = owner;
    }

    public final void run2() {
        // The text is added before Game.quit, so it is already on the board when quitting begins.
        Board.addText(owner, Item.joinLines(Board.palette.caption, strings[0]), 80, 120);
        Game.quit();
    }

    /**
     * Codes 1 to 5 map to themselves and any other value gives 0, so -1 gives 0.
     */
    private static int indexToCode(int code) {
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
            default:
                return 0;
        }
    }

    // Unmasks the data, then splits it into length-prefixed entries stored from index start.
    private static void decodeStrings(String data, int key, String[] out, int start) {
        char[] chars = data.toCharArray();

        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 59938;
                    break;
                case 1:
                    mask = 6608;
                    break;
                case 2:
                    mask = 11265;
                    break;
                case 3:
                    mask = 14635;
                    break;
                case 4:
                    mask = 53814;
                    break;
                case 5:
                    mask = 13245;
                    break;
                default:
                    mask = 36189;
                    break;
            }

            // The mask repeats with period 7, so positions 0, 7 and 14 share one value.
            chars[pos] ^= key ^ mask;
        }

        int pos = 0;
        int index = start;
        while (pos < chars.length) {
            // Each entry is one length char followed by that many chars. A length of 3 takes the
            // next three chars as one entry, and the char after them is the next length.
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }

    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 6573, strings, 0);
        "".toCharArray()[12] ^= 2014;
        int seed = 32663 << 16 | 11462;
    }

    public static void clears() {
    }
}
