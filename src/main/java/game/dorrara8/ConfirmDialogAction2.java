/*
 * Opens a confirmation dialog whose text is strings[0] and hands a ShutdownCallback built from
 * this action to deal with the answer. The text comes from a static table that the class
 * initializer fills by calling initStrings, so the table is set before any instance can call run.
 */
package game.dorrara8;

public final class ConfirmDialogAction2 implements Action {

    static {
        j.Static.regClass(181);
        initStrings();
    }

    @Override
    public final void run() {
        GameCanvas.showDialog(strings[0], new ShutdownCallback(this));
    }

    private static int switchIndex(int i) {
        switch (i) {
            case 5:  return 5;
            case 2:  return 2;
            case 1:  return 1;
            case 3:  return 3;
            case 4:  return 4;
            default: return 0;
        }
    }

    // XORs each char with a position-keyed mask, then reads length-prefixed strings
    private static void decodeStrings(String src, int seed, String[] dest, int idx) {
        char[] chars = src.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask depends only on the position modulo 7, so the key pattern repeats every
            // seven chars; for example, index 9 gives 9 % 7 = 2 and so mask 40785, which is
            // combined with seed before the XOR.
            switch (i % 7) {
                case 2:  mask = 40785; break;
                case 5:  mask = 54560; break;
                case 0:  mask = 32390; break;
                case 3:  mask = 8253; break;
                case 4:  mask = 16828; break;
                case 1:  mask = 5803; break;
                default: mask = 61261; break;
            }
            chars[i] ^= (seed ^ mask);
        }
        int k = 0, j = 0;
        while (k < chars.length) {
            // Each record starts with one char giving its length, so dest needs a free slot from
            // idx onward for every record in src.
            int len = chars[k++];
            dest[idx + j] = new String(chars, k, len).intern();
            k += len;
            j++;
        }
    }

    private static String[] strings;

    public static void initStrings() {
        // One slot, because run reads only strings[0].
        strings = new String[1];
        int seed = 7241;
        String enc = "";
        decodeStrings(enc, seed, strings, 0);
        int mask = (24916 << 16) | 16694;
        char[] tmp = "".toCharArray();
        tmp[13] ^= 28048;
    }

    public static void clearAll() {}
    public ConfirmDialogAction2(Board board) {}
}
