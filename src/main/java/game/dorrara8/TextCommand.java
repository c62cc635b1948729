/*
 * Action that opens a dialog on the stored screen, passing 0, the stored text and the first entry
 * of the static strings table. The screen and text are fixed at construction. The table is filled
 * once, when the class initializes, through cinitclone and decodeStrings.
 */
package game.dorrara8;

import j.Static;

public final class TextCommand implements Action {
    private GameScreen2 screen;
    private final String            text;
    private static String[]         strings;
    
    public TextCommand(final GameScreen2 screen, final String text) {
        this.screen = screen;
        this.text = text;
    }
    
    public final void perform() {
        GameScreen2.showDialog(this.screen, 0, this.text, TextCommand.strings[0]);
    }
    
    static {
        Static.regClass(79);
        cinitclone();
    }

    // Each entry is stored as its length followed by its characters.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();

        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 8337;
                    break;
                case 1:
                    mask = 0x5745;
                    break;
                case 2:
                    mask = 0xCE2D;
                    break;
                case 3:
                    mask = 0xFD85;
                    break;
                case 4:
                    mask = 0xE08E;
                    break;
                case 5:
                    mask = 21321;
                    break;
                default:
                    mask = 30496;
                    break;
            }
            chars[index] ^= key ^ mask;
        }

        int position = 0;
        int slot = offset;

        // Each pass reads one prefix char, then that many characters; a prefix that overruns the
        // buffer throws.
        while (position < chars.length) {
            char length = chars[position];
            position++;
            target[slot] = new String(chars, position, length).intern();
            position += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // One slot, the only index perform reads.
        TextCommand.strings = new String[1];
        decodeStrings("", 61105, TextCommand.strings, 0);
        "".toCharArray()[9] ^= 0x217E;
        int key = 0x2CB7 << 16 | 32022;
    }
    
    public static void clears() {
    }
}
