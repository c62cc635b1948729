/*
 * Action that shows a popup on the stored screen at 80,120 when the shared palette holds input
 * text. The popup text is GameItem.joinLines applied to that input and the first entry of the
 * static strings table. Empty input does nothing. The class initializer fills the table through
 * cinitclone and decodeStrings.
 */
package game.dorrara8;

import j.Static;

public final class SendTextCommand implements Action {
    private GameScreen3 screen;
    private static String[]         strings;
    
    public SendTextCommand(final GameScreen3 screen) {
        this.screen = screen;
    }
    
    @Override
    public final void perform() {
        // An empty string skips the popup; a null inputText would throw NullPointerException here.
        if (!GameScreen3.palette.inputText.equals("")) {
            GameScreen3.showPopup(this.screen, GameItem.joinLines(GameScreen3.palette.inputText, SendTextCommand.strings[0]), 80, 120);
        }
    }
    
    static {
        Static.regClass(81);
        cinitclone();
    }

    // Each entry is stored as its length followed by its characters.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();

        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 0xA1DE;
                    break;
                case 1:
                    mask = 0xB437;
                    break;
                case 2:
                    mask = 0xD403;
                    break;
                case 3:
                    mask = 0x3B3C;
                    break;
                case 4:
                    mask = 0x6439;
                    break;
                case 5:
                    mask = 0x4E58;
                    break;
                default:
                    mask = 0xBFB8;
                    break;
            }
            chars[index] ^= key ^ mask;
        }

        int position = 0;
        int slot = offset;

        // Each pass consumes one prefix char plus that many characters; an overrunning prefix
        // throws.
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
        SendTextCommand.strings = new String[1];
        decodeStrings("", 39105, SendTextCommand.strings, 0);
        "".toCharArray()[1] ^= 0x6929;
        int key = 0x660A << 16 | 1278;
    }
    
    public static void clears() {
    }
}
