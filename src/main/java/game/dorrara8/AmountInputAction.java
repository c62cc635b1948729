/*
 * Reads a number typed into the shared input screen and, if it does not exceed the player's
 * showGrid value, sends it to the server with the target index of the given GameScreen3, then
 * refreshes the canvas. Blank input is ignored. Too-large values and unparsable text each show an
 * error message from a static message table that is filled when the class loads.
 */
package game.dorrara8;

import j.Static;

public final class AmountInputAction implements Action {
    private GameScreen3 player;
    private static String[] strings;

    static { Static.regClass(186); cinitclone(); }
    public AmountInputAction(GameScreen3 player) {
        this.player = player;
    }
    
    public final void run4() {
        final String input;
        // Blank text returns before any parsing, so closing the field empty shows no error and
        // sends nothing.
        if ((input = GameCanvas.inputScreen.field.getText()).equals("")) {
            return;
        }
        try {
            final int amount = Integer.parseInt(input);
            // Only the upper limit is compared here; e.g. with showGrid 10, "12" shows an error
            // naming 10, while "7" is sent.
            if (amount > GameCanvas.display.player.showGrid) {
                GameCanvas.showError(new StringBuffer(AmountInputAction.strings[0]).append(GameCanvas.display.player.showGrid).append(AmountInputAction.strings[1]).toString());
                return;
            }
            // targetIndex is read when run4 runs, not when the action is built, so it follows the
            // screen's current target.
            PacketSender.getInstance().sendAmount(this.player.targetIndex, amount);
            GameCanvas.refresh();
        }
        catch (Exception e) {
            // Catches the NumberFormatException from text like "abc", as well as any exception
            // thrown while sending.
            GameCanvas.showError(AmountInputAction.strings[2]);
        }
    }
    private static int selectCode(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
    // XOR-decodes length-prefixed strings into out, starting at offset
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        // Each char is XORed with key ^ mask, the mask cycling through seven constants by
        // position; the result is then read as runs, e.g. chars 2,'a','b',1,'c' give "ab" then
        // "c".
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 0xaea9; break;
                case 1: mask = 0x1322; break;
                case 2: mask = 0x8b3f; break;
                case 3: mask = 0xb5bf; break;
                case 4: mask = 0x3cce; break;
                case 5: mask = 0xf974; break;
                case 6: mask = 0x2897; break;
                default: mask = 0; break;
            }
            chars[i] ^= (key ^ mask);
        }
        int i = 0;
        int idx = offset;
        while (i < chars.length) {
            int len = (int)(chars[i++] ^ 0);
            String s = new String(chars, i, len).intern();
            out[idx] = s;
            i += len;
            ++idx;
        }
    }
    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 11018, strings, 0);
        "".toCharArray()[15] ^= 18364;
        int key = 0x79c82713;
    }
    public static void clears() {}
}
