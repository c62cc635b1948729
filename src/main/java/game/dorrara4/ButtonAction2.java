/*
 * Runs a menu action tied to a GameWorld. When the world's selected unit carries an indicator, it
 * starts a LogoutTask for that unit, named by the first entry of the class's string table. The
 * static block registers the class with Static and builds that table through cinitclone before any
 * instance can run.
 */
package game.dorrara4;

import e.Static;

public final class ButtonAction2 implements Action {

    public final GameWorld host;

    private static String[] strings;

    static {
        // Registration runs first and the string table is built second. Both happen once, when the
        // class is initialized.
        Static.regClass(252);
        cinitclone();
    }

    public ButtonAction2(GameWorld host) {
        this.host = host;
    }

    public final void execute() {
        // The selected unit is cast to TimedTag to read its indicator. A selected unit of any
        // other type throws ClassCastException, which execute does not catch.
        if (host.selectedUnit != null && ((TimedTag)host.selectedUnit).indicator != null) {
            // The task gets this action and the same unit that passed the indicator check.
            Game.startTask(strings[0], new LogoutTask(this, (TimedTag) host.selectedUnit));
        }
    }

    /**
     * Maps 1 through 5 to themselves and every other index, negatives included, to 0.
     */
    private static int keyAt(int index) {
        switch (index) {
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

    // Each decoded entry is a length char followed by that many chars.
    private static void decodeStrings(String text, int seed, String[] target, int offset) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i += 1) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 20340;
                    break;
                case 1:
                    key = 12964;
                    break;
                case 2:
                    key = 36626;
                    break;
                case 3:
                    key = 9053;
                    break;
                case 4:
                    key = 22918;
                    break;
                case 5:
                    key = 64084;
                    break;
                default:
                    key = 55499;
                    break;
            }
            // seed ^ key is an int, and the cast to char keeps only its low 16 bits.
            chars[i] = (char) (chars[i] ^ (seed ^ key));
        }
        int cursor = 0;
        int out = offset;
        while (cursor < chars.length) {
            int len = chars[cursor];
            target[out] = (new String(chars, cursor + 1, len)).intern();
            // Steps past the length char and the entry, so cursor lands on the next length char.
            cursor = cursor + 1 + len;
            out += 1;
        }
    }

    public static void cinitclone() {
        // Holds a single entry, which execute reads at index 0.
        strings = new String[1];
        decodeStrings("", 19827, strings, 0);
        "".toCharArray()[6] ^= 27251;
        int i = (3785 << 16) | 27152;
    }

    public static void clears() {
    }
}
