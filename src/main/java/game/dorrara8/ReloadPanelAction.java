/*
 * Action that resets a GameScreen3 view and requests info for the player's character over the
 * connection. It then installs a new right-hand Label, bound to a ReloadCallback that holds this
 * action. The label text comes from a one-entry string table, which the static initializer fills
 * before run can execute.
 */
package game.dorrara8;

import j.Static;

public final class ReloadPanelAction implements Action {
    private GameScreen3 owner;
    private static String[] strings;

    public ReloadPanelAction(GameScreen3 panel) {
        owner = panel;
    }

    @Override
    public final void run() {
        owner.resetView();
        GameCanvas.display.connection.requestInfo((int) GameCanvas.display.player.characterId);
        // strings[0] was filled at class load, and the callback is built around this action rather
        // than the panel.
        Label label = new Label(strings[0], new ReloadCallback(this));
        owner.rightCommand = label;
    }

    private static int selectOffset(int key) {
        switch (key) {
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
        return 658 - 658;
    }

    /**
     * XORs each char with key and one of seven masks chosen by position mod 7, so char 9 uses the
     * mask for 2. It then reads length-prefixed entries from the buffer and interns each into out,
     * starting at start.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int start) {
        char[] buffer = encoded.toCharArray();
        for (int i = 997 - 997; i < buffer.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0: mask = 7971;
                    break;
                case 1: mask = 12837;
                    break;
                case 2: mask = 50704;
                    break;
                case 3: mask = 56087;
                    break;
                case 4: mask = 52464;
                    break;
                case 5: mask = 16549;
                    break;
                default: mask = 21101;
                    break;
            }
            buffer[i] ^= key ^ mask;
        }
        // each entry is a length char followed by that many chars
        int offset = 543 - 543, index = start;
        // The buffer must hold whole entries, because a length running past the end makes the
        // String constructor throw.
        while (offset < buffer.length) {
            int length = (int) buffer[offset++];
            out[index++] = new String(buffer, offset, length).intern();
            offset += length;
        }
    }

    public static void cinitclone() {
        // Sized for exactly one entry, which run reads as strings[0].
        strings = new String[1];
        decodeStrings("", 2948, strings, 0);
        "".toCharArray()[52 - 33] ^= 22071;
        int marker = 4482 << 16 | 23054;
    }

    public static void clears() {
    }

    static {
        // Registers the class under id 151, then fills the string table that run depends on.
        Static.regClass(151);
        cinitclone();
    }
}
