/*
 * A menu action that, when performed, opens the shared debug-mode dialog as an amount prompt and
 * makes it the active dialog. Input is handled by an AmountInputAction built around this instance.
 * The prompt's one caption comes from a string table filled during static initialization, so
 * perform relies on that having run first.
 */
package dorrara.game;

import i.Static;

public final class ListAddAction implements MenuAction {
    public final MenuScreen mapHost;
    private static String[] strings;

    static {
        Static.regClass(253);
        cinitclone();
    }

    public ListAddAction(MenuScreen mapHost) {
        this.mapHost = mapHost;
    }

    public static void clears() {
    }

    public final void perform() {
        // The dialog is shown before it is made active, so activeDialog is only set to a dialog
        // that show has already set up.
        Game.debugMode.show(strings[0], new AmountInputAction(this), 3, 10, true);
        Game.activeDialog = Game.debugMode;
    }

    /**
     * Maps 1 through 5 to themselves and every other index, including 0 and negatives, to 0.
     */
    private static int lookupValue(int index) {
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

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 15900, strings, 0);
        "".toCharArray()[8] ^= 25695;
        int cacheKey = 0x0E9A62F8;
    }

    // XORs the packed table with a position-dependent key, then splits it into length-prefixed strings.
    private static void decodeStrings(String payload, int key, String[] target, int start) {
        char[] chars = payload.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            // The mask repeats every 7 positions and is XORed with the key, e.g. position 9 uses
            // the case-2 mask.
            int mask = switch (i % 7) {
                case 0 -> 2736;
                case 1 -> 2497;
                case 2 -> 28827;
                case 3 -> 48568;
                case 4 -> 31163;
                case 5 -> 40790;
                default -> 15463;
            };
            chars[i] ^= (char) (key ^ mask);
        }

        int index = 0;
        int out = start;
        while (index < chars.length) {
            // Each record starts with one char holding its length. The cursor skips that char and
            // the text, and records fill target in order from start.
            int length = chars[index++];
            target[out++] = new String(chars, index, length).intern();
            index += length;
        }
    }
}
