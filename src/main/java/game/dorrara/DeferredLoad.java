/*
 * An Action that holds a scene and a key/value pair. When performed, it either opens the scene's
 * command menu with the value or shows a confirm prompt. That prompt carries a UrlOpenTask for the
 * key and a ClearCacheAction as its two actions. The choice comes from comparing key with the
 * first decoded string, and the prompt text is the second string; both are decoded once at class
 * load.
 */
package game.dorrara;

import b.Static;

public final class DeferredLoad implements Action {

    private GameScene target;
    private final String key;
    private final String value;

    public DeferredLoad(GameScene target, String key, String value) {
        this.target = target;
        this.key = key;
        this.value = value;
    }

    public final void perform() {
        // equals is called on key, so a null key throws; a match skips the confirm prompt
        // entirely.
        if (key.equals(strings[0])) {
            target.showCommandMenu(value);
            return;
        }
        Game.showConfirm(strings[1], new UrlOpenTask(this, key), new ClearCacheAction(this));
    }

    /**
     * Two entries filled by cinitclone: [0] is compared with key and [1] is the prompt text.
     */
    private static String[] strings;

    static {
        Static.regClass(311);
        cinitclone();
    }

    public static void clears() {
    }

    /**
     * Runs from the static initializer, so both strings exist before perform can be called.
     */
    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 9708, strings, 0);
        "".toCharArray()[1] ^= 0x769c;
        int i = 21376 << 16 | 482;
    }

    /**
     * Maps 1..5 to themselves and anything else to 0.
     */
    private static int pickValue(int code) {
        switch (code) {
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

    // XOR-decodes the packed text; each entry is a length char followed by that many chars
    private static void decodeStrings(String packed, int key, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        // Same scheme as in Angles but with its own seven masks, chosen by position mod 7.
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 12897 - 390 ^ 3;
                    break;
                case 1:
                    mask = 21742 - 76 ^ 0x198;
                    break;
                case 2:
                    mask = 38643 - 359 ^ 0x1ad;
                    break;
                case 3:
                    mask = 31225 - 638;
                    break;
                case 4:
                    mask = 58056 - 256 ^ 0x15d;
                    break;
                case 5:
                    mask = 26246 - 470 ^ 0xcd;
                    break;
                default:
                    mask = 34537 - 416 ^ 0xa3;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[index] = new String(chars, pos, len).intern();
            pos += len;
            index++;
        }
    }
}
