/*
 * Runs as a menu action that asks for confirmation before a queue entry is removed. run shows a
 * confirmation whose prompt is strings[0] and whose handler is a RemoveQueueEntry built from this
 * action and its index. The static initializer fills strings through cinitclone and decodeStrings
 * once at class load, before any instance can run.
 */
package game.dorrara3;

import d.Static;

public final class ButtonAction implements Action {
    /**
     * Position handed to every RemoveQueueEntry this action builds.
     */
    private final int index;
    private static String cachedText;
    private static String[] strings;
    static {
        Static.regClass(231);
        cinitclone();
    }
    public final Board2 tower;
    public ButtonAction(Board2 tower, int index) {
        this.tower = tower;
        this.index = index;
    }

    public final void run() {
        Game2.showConfirm(strings[0], new RemoveQueueEntry(this, index));
    }

    public final void createHandler() {
        // Builds the same kind of handler run uses, but does not keep it or show a prompt.
        new RemoveQueueEntry(this, index);
    }
    /**
     * Maps 1 through 5 to themselves and every other value to 0.
     */
    private static int normalizeIndex(int c) {
        switch (c) {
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
    // Unpacks length-prefixed strings from an XOR-masked buffer into codes, starting at baseIndex
    private static void decodeStrings(String text, int seed, String[] codes, int baseIndex) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int key;
            // The key cycles with period seven: chars 0, 7, 14 share one constant, chars 1, 8, 15
            // the next, and so on.
            switch (i % 7) {
                case 0:
                    key = 34685;
                    break;
                case 1:
                    key = 492;
                    break;
                case 2:
                    key = 11492;
                    break;
                case 3:
                    key = 44982;
                    break;
                case 4:
                    key = 30450;
                    break;
                case 5:
                    key = 36164;
                    break;
                default:
                    key = 33142;
                    break;
            }
            // Each char is XORed with both the seed and the position key, so a different seed
            // unmasks the same buffer differently.
            chars[i] ^= seed ^ key;
        }
        int pos = 0;
        int count = baseIndex;
        // Each record is one length char followed by that many chars; a length of 3 at pos 0
        // yields chars 1 to 3 as one string and moves pos to 4.
        while (pos < chars.length) {
            int len = chars[pos++];
            codes[count++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    /**
     * Sizes the table for one entry and unpacks slot 0 with this class's seed, so strings[0]
     * exists before run reads it.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 57941, strings, 0);
        char[] k = "".toCharArray();
        k[12] ^= 23745;
        int a = (23595 << 16) | 15372;
        cachedText = strings[0];
    }

    public static void clears() {}
}
