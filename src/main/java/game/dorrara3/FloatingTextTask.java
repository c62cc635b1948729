/*
 * Draws a text overlay for one grid slot of a Board2, built from a SpriteFrame2's fields joined
 * with a looked-up separator. run does nothing when the title is empty. On layer 0 it shows label
 * and kind, then the title. On other layers it shows label, title and a count of minutes left. The
 * slot index becomes pixel coordinates on an 18-pixel grid using the board's column count, and the
 * static block fills all four lookupStrings entries before run reads them.
 */
package game.dorrara3;

import d.Static;

public final class FloatingTextTask implements Action {
    private Board2 game;
    private final SpriteFrame2 message;
    private final int slot;

    static {
        Static.regClass(108);
        cinitclone();
    }

    public FloatingTextTask(Board2 game, SpriteFrame2 message, int slot) {
        this.game = game;
        this.message = message;
        this.slot = slot;
    }

    public final void run() {
        if (!this.message.title.equals("")) {
            if (this.message.layer == 0) {
                // Position example: with 10 columns, slot 23 lands at x = 3 * 18 = 54 and y = 2 *
                // 18 = 36.
                Board2.showText(this.game, new StringBuffer(String.valueOf(ItemEntry.joinWithSeparator(new StringBuffer(String.valueOf(this.message.label)).append(lookupStrings[0]).append(this.message.kind).toString(), lookupStrings[1]))).append(ItemEntry.joinWithSeparator(this.message.title, lookupStrings[1])).toString(), this.slot % this.game.columns * 18, this.slot / this.game.columns * 18);
            } else {
                // minutes left of the count
                long remaining = this.message.count - (System.currentTimeMillis() - this.message.seed) / 60000L;
                // 834 - 816 is 18, the same cell width used in the layer-0 branch. remaining drops
                // by one per whole minute since seed: count 10 with 125000 ms elapsed gives 10 - 2
                // = 8, and it goes negative once count minutes have passed.
                Board2.showText(this.game, new StringBuffer(String.valueOf(ItemEntry.joinWithSeparator(this.message.label, lookupStrings[1]))).append(ItemEntry.joinWithSeparator(this.message.title, lookupStrings[1])).append(ItemEntry.joinWithSeparator((new StringBuffer(lookupStrings[2])).append(remaining).append(lookupStrings[3]).toString(), lookupStrings[1])).toString(), this.slot % this.game.columns * (834 - 816), this.slot / this.game.columns * 18);
            }
        }

    }

    /**
     * Returns its argument for 1 through 5 and 0 for anything else.
     */
    private static int colorValue(int value)
    {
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
        }
        return 0;
    }

    private static String[] lookupStrings;

    /**
     * Each char is XORed with key and with one of seven masks chosen by index mod 7. The decoded
     * text is then split into entries written to out starting at offset, so out must have room for
     * all of them.
     */
    private static void decodeTextStrings(String encoded, int key, String[] out, int offset) {
        char[] cpt = encoded.toCharArray();
        for (int i = 0; i < cpt.length; i++) {
            int j;
            switch (i % 7) {
                case 0:
                    j = 17455;
                    break;
                case 1:
                    j = 52520;
                    break;
                case 2:
                    j = 24587;
                    break;
                case 3:
                    j = 49555;
                    break;
                case 4:
                    j = 47591;
                    break;
                case 5:
                    j = 34570;
                    break;
                default:
                    j = 25696;
            }
            cpt[i] = ((char)(cpt[i] ^ key ^ j));
        }
        // each entry is a length char followed by that many chars
        for (int j = 0; j < cpt.length;) {
            int len = cpt[(j++)];
            out[(offset++)] = new String(cpt, j, len).intern();
            j += len;
        }
    }

    public static void cinitclone() {
        lookupStrings = new String[4];
        decodeTextStrings("", 11080, lookupStrings, 0);
        char[] cpt = "".toCharArray();
        cpt[3] = ((char)(cpt[3] ^ 13628));
        int kv = 0x682B << 16 | 0x4C36;
    }

    public static void clears() {
    }
}
