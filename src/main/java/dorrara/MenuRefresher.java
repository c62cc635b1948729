/*
 * A menu action that, when run, shows a confirmation dialog backed by a DisconnectAction built
 * from itself and the owner screen's current target. It does nothing unless the screen has a
 * target and that target's bubble is set.
 */
package dorrara;

import unnamed.Static;

public final class MenuRefresher implements Action {
    /**
     * The screen whose current target is read each time the action runs.
     */
    public final GameScreen owner;
    private static String[] cStrings;

    static {
        Static.regClass(252);
        cinitclone();
    }

    public MenuRefresher(GameScreen owner) {
        this.owner = owner;
    }

    public final void run5() {
        if (owner.target == null) {
            return;
        }
        // The cast assumes the target is a CountdownSprite. Nothing here catches a
        // ClassCastException.
        CountdownSprite sprite = (CountdownSprite) owner.target;
        if (sprite.bubble == null) {
            return;
        }

        // The dialog text is slot 0 of the string table. The confirm action gets both this object
        // and the sprite.
        Game.showConfirm(cStrings[0], new DisconnectAction(this, sprite));
    }

    private static int smallIndex(int i) {
        switch (i) {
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
     * Uses the same scheme as in the other classes, with its own seven masks: XOR by key ^ mask by
     * position mod 7, then length-prefixed entries.
     */
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 20340;
                    break;
                case 1:
                    mask = 12964;
                    break;
                case 2:
                    mask = 36626;
                    break;
                case 3:
                    mask = 9053;
                    break;
                case 4:
                    mask = 22918;
                    break;
                case 5:
                    mask = 64084;
                    break;
                default:
                    mask = 55499;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars.
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    /**
     * Called from the static initializer and fills the single string slot read by run5.
     */
    public static void cinitclone() {
        cStrings = new String[1];
        decodeStrings("", 19827, cStrings, 0);
        "".toCharArray()[6] ^= 27251;
        int seed = 0xEC9 << 16 | 0x6A10;
    }

    public static void clears() {}
}
