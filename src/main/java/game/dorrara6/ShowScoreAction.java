/*
 * Shows a wrapped text box on a GameScreen3 and then hides the current dialog. The text is one
 * string filled when the class loads and is wrapped to the current screen's font before display.
 */
package game.dorrara6;

import g.Static;

public final class ShowScoreAction implements Action {
    /**
     * The screen that receives the text box.
     */
    private GameScreen3 owner;

    public ShowScoreAction(GameScreen3 screen) {
        this.owner = screen;
    }

    @Override
    public final void run2() {
        // The text is wrapped with GameScreen3.current's font, which may differ from owner, and is
        // shown with the arguments 80 and 120.
        GameScreen3.showTextBox(this.owner, Item.wrapText(GameScreen3.current.font, strings[0]), 80, 120);
        // The dialog is hidden only after the text box is requested.
        Game.hideDialog();
    }

    public static void clears() {
    }

    static {
        // The class is registered under 300, and then strings is filled before any run2 call.
        Static.regClass(300);
        cinitclone();
    }

    // Returns the value itself for 1..5, otherwise 0.
    private static int indexOrZero(int value) {
        switch(value) {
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

    // Decodes length-prefixed strings masked with a rotating XOR key.
    private static void decodeStrings(String s, int key, String[] out, int start) {
        char[] buf = s.toCharArray();

        for(int i = 0; i < buf.length; ++i) {
            int mask;
            switch(i % 7) {
            case 0:
                mask = 17454;
                break;
            case 1:
                mask = 34854;
                break;
            case 2:
                mask = 43139;
                break;
            case 3:
                mask = 32312;
                break;
            case 4:
                mask = 12373;
                break;
            case 5:
                mask = 13372;
                break;
            default:
                mask = 26088;
            }

            // Each char is XORed with the key and with a mask that cycles every seven positions;
            // running the same XORs again gives back the input.
            buf[i] = (char)(buf[i] ^ key ^ mask);
        }

        int i = 0;

        // Each run is a length char followed by that many chars, turned into an interned string
        // and written to out starting at start.
        for(int j = start; i < buf.length; ++j) {
            int len = buf[i++];
            out[j] = (new String(buf, i, len)).intern();
            i += len;
        }

    }

    public static void cinitclone() {
        strings = new String[1];
        // Only one slot is allocated, matching the single strings[0] read by run2.
        decodeStrings("", 51422, strings, 0);
        "".toCharArray()[8] ^= 28325;
        int var1 = 0x3E96085F;
    }

    private static String[] strings;
}
