/*
 * When run, shows the first decoded string if player.hitCounts[20] is zero or below, and otherwise
 * sends an empty network message and closes the menu. The string table is filled once, in the
 * static initializer, by decode.
 */
package game.dorrara5;

import f.Static;

public final class CheckLifeAction implements Action {
    private GameWorld game;
    private static String[] strings;

    static {
        // Registers the class with Static under its number before cinitclone fills strings, so the
        // table is ready before any instance can run execute.
        Static.regClass(230);
        cinitclone();
    }

    public CheckLifeAction(GameWorld g_) {
        game = g_;
    }

    public void execute() {
        if (game.player.hitCounts[20] <= 0) {
            Game.showMessage(strings[0]);
        } else {
            game.network.sendEmpty();
            Game.closeMenu();
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 for anything else, so 7 gives 0.
     */
    private static int stepValue(int value) {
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

    // XOR-unmasks the packed data, then splits it into length-prefixed strings stored from offset on
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // The mask cycles every seven chars, so chars 0 and 7 get the same one, and each char
            // is XORed with key ^ mask.
            switch (pos % 7) {
                case 0:
                    mask = 8367;
                    break;
                case 1:
                    mask = 29281;
                    break;
                case 2:
                    mask = 20685;
                    break;
                case 3:
                    mask = 47722;
                    break;
                case 4:
                    mask = 63999;
                    break;
                case 5:
                    mask = 35449;
                    break;
                default:
                    mask = 734;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            // Each record starts with its decoded length, so a length char of 3 yields a
            // three-char string and moves pos four ahead.
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decode("", 32838, strings, 0);
        int marker = 0x6f9365c4;
    }

    public static void clears() {}
}
