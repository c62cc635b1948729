/*
 * A menu action that asks for confirmation before running a NetworkSendTask on the panel's current
 * target. It acts only when the panel has a target and that target's data is non-null; otherwise
 * perform does nothing. The dialog's caption comes from a string table filled during static
 * initialization. The task receives both this action and the target.
 */
package dorrara.game;

import i.Static;

public final class SelectAction4 implements MenuAction {
    public final GameScreen2 panel;
    private static String[] strings;

    static {
        Static.regClass(252);
        cinitclone();
    }

    public SelectAction4(GameScreen2 panel) {
        this.panel = panel;
    }

    public static void clears() {
    }

    public final void perform() {
        // A non-null panel.target must be a CountdownSprite, because the next line casts it to
        // one.
        if (panel.target != null) {
            CountdownSprite closedEvent;
            if ((closedEvent = (CountdownSprite) panel.target).data != null) {
                Game.showConfirm(strings[0], new NetworkSendTask(this, closedEvent));
            }
        }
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
        decodeStrings("", 19827, strings, 0);
        "".toCharArray()[6] ^= 27251;
        int cacheKey = 0x0EC96A10;
    }

    // XORs the packed table with a position-dependent key, then splits it into length-prefixed strings.
    private static void decodeStrings(String payload, int key, String[] target, int start) {
        char[] chars = payload.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            // Position i uses the mask for i % 7, XORed with the key, e.g. position 13 uses the
            // default mask.
            int mask = switch (i % 7) {
                case 0 -> 20340;
                case 1 -> 12964;
                case 2 -> 36626;
                case 3 -> 9053;
                case 4 -> 22918;
                case 5 -> 64084;
                default -> 55499;
            };
            chars[i] ^= (char) (key ^ mask);
        }

        int index = 0;
        int out = start;
        // Each record starts with a length char. Records fill target in order from start until the
        // cursor reaches the end.
        while (index < chars.length) {
            int length = chars[index++];
            target[out++] = new String(chars, index, length).intern();
            index += length;
        }
    }
}
