/*
 * Action that either shows a message or triggers a skill, depending on how long ago
 * player.autoMode was set. run2 treats autoMode as a millisecond timestamp: under 180000 ms, or
 * three minutes, since then, it shows the first entry of its one-slot string table; otherwise it
 * passes player.entries to useSkill and clears entries to zero. The constructor ignores its owner,
 * and the static initializer registers the class and builds the table through cinitclone.
 */
package game.dorrara6;

import g.Static;

public final class IdleTimeoutTask implements Action {

    private static String[] array;

    private static int case_(int key) {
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
        return 0;
    }

    public IdleTimeoutTask(GameState3 owner) {
    }

    public final void run2() {
        // Example: autoMode 1000000 and a current time of 1100000 give 100000, below the limit, so
        // the message path runs; at 1180000 the difference equals the limit and the skill path
        // runs.
        if (System.currentTimeMillis()
                - Game.display.player.autoMode < 180000L) {
            Game.showMessage(array[0]);
        } else {
            Game.display.useSkill((int) Game.display.player.entries);
            // Cleared only after useSkill has received the value, so the call sees the old count.
            Game.display.player.entries = (byte) 0;
        }
    }

    static {

        Static.regClass(150);

        cinitclone();
    }

    // Decodes the packed string table into the given array.
    private static void loadObf(String string, int seed, String[] strings,
            int index) {
        char[] chars = string.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 54411;
                    break;
                case 1:
                    mask = 18082;
                    break;
                case 2:
                    mask = 59218;
                    break;
                case 3:
                    mask = 55749;
                    break;
                case 4:
                    mask = 11647;
                    break;
                case 5:
                    mask = 40716;
                    break;
                default:
                    mask = 8231;
                    break;
            }
            chars[i] ^= seed ^ mask;
        }

        int j = 0;
        int slot = index;
        while (j < chars.length) {
            char length = chars[j];
            j++;
            strings[slot] = new String(chars, j, length).intern();
            j += length;
            slot++;
        }

    }

    public static void cinitclone() {
        array = new String[1];
        loadObf("", 53207, array, 0);
        "".toCharArray()[3] ^= 13068;
        int mask = (5473 << 16) | 15326;
    }

    public static void clears() {
    }
}
