/*
 * Resets the player's clan state and refreshes the screen. execute sends an empty message through
 * the MessageSender singleton, sets the player's clanId to -1, shows the display, rebuilds the
 * scene's labels and then shows a message from the string table. The static initializer fills that
 * table before any instance is used.
 */
package game.dorrara5;

import f.Static;

public final class ResetSceneAction implements Action {
    /**
     * Screen whose labels are rebuilt on each execute.
     */
    private ScrollListScreen scene;
    private static String[] strings;

    static {
        Static.regClass(290);
        cinitclone();
    }

    public ResetSceneAction(ScrollListScreen scene) {
        this.scene = scene;
    }

    @Override
    public final void execute() {
        MessageSender.getInstance().sendEmptyB();
        // Set before show and buildLabels are called, so it is already -1 when they run.
        Game.display.player.clanId = (short) -1;
        Game.display.show();
        this.scene.buildLabels();
        Game.showMessage(strings[0]);
    }

    /**
     * Identity for 1 to 5, 0 otherwise.
     */
    private static int indexOrZero(int value) {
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
            default:
                return 0;
        }
    }

    /**
     * XORs each char with key and a position-based mask that repeats every 7 chars, then cuts the
     * result into length-prefixed interned strings stored from offset onward.
     */
    private static void decodeStrings(String data, int key, String[] target, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 63212;
                    break;
                case 1:
                    mask = 40190;
                    break;
                case 2:
                    mask = 10951;
                    break;
                case 3:
                    mask = 63118;
                    break;
                case 4:
                    mask = 1986;
                    break;
                case 5:
                    mask = 38320;
                    break;
                default:
                    mask = 6512;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // Each entry is a length character followed by that many characters
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Sized for the single message that execute shows.
        strings = new String[1];
        decodeStrings("", 19959, strings, 0);
        int packed = 21637 << 16 | 7939;
    }

    public static void clears() {}

}
