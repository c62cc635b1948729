/*
 * Action that asks the player to confirm, using the first entry of the static strings table as the
 * prompt. It passes a ReturnToMainAction built around this command as the confirmation's handler.
 * The class initializer allocates the table and fills it through cinitclone and decodeStrings.
 */
package game.dorrara8;

import j.Static;

public final class OpenMenuCommand implements Action {
    private static String[] strings;
    
    public OpenMenuCommand(final GameState3 gameState3) {
    }
    
    public final void perform() {
        GameCanvas.showConfirm(OpenMenuCommand.strings[0], new ReturnToMainAction(this));
    }
    
    static {
        Static.regClass(82);
        cinitclone();
    }

    // Each entry is stored as its length followed by its characters.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();

        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 11213;
                    break;
                case 1:
                    mask = 0xF8E6;
                    break;
                case 2:
                    mask = 0x2E8F;
                    break;
                case 3:
                    mask = 0x8879;
                    break;
                case 4:
                    mask = 0x2ECD;
                    break;
                case 5:
                    mask = 0xD1CD;
                    break;
                default:
                    mask = 0xCCE2;
                    break;
            }
            chars[index] ^= key ^ mask;
        }

        int position = 0;
        int slot = offset;

        // The loop ends when position reaches the buffer length; a prefix that overruns the buffer
        // throws instead.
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
        OpenMenuCommand.strings = new String[1];
        decodeStrings("", 13215, OpenMenuCommand.strings, 0);
        "".toCharArray()[0] ^= 13045;
        int key = 10803 << 16 | 0x2798;
    }
    
    public static void clears() {
    }
}
