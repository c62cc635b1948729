/*
 * Shows a single prompt whose text is the only entry of a string table built when the class loads,
 * and passes in a ShutdownCallback built around this task. The state given to the constructor is
 * not kept.
 */
package game.dorrara6;

import g.Static;

// Shows a confirmation prompt.
public final class ConfirmTask implements Action {
    static {
        Static.regClass(181);
        cinitclone();
    }

    public ConfirmTask(GameState3 state) {
    }

    public final void run2() {
        // The callback receives this task rather than the state, because no state is stored.
        Game.showPrompt(strings[0], new ShutdownCallback(this));
    }


    private static String[] strings;

    /**
     * Each character is XORed with keys[pos % 7] ^ seed, and the result is then split into
     * length-prefixed, interned strings stored from index onward.
     */
    private static void decodeStrings(String encoded, int seed, String[] table, int index) {
        char chars[] = encoded.toCharArray();
        int keys[] = {32390,5803,40785,8253,16828,54560,61261};
        int mask;
        int pos;
        int len;
        String key;

        pos = 0;
        while (pos < chars.length) {
            mask = keys[pos % keys.length];
            chars[pos] ^= (char)(mask ^ seed);
            pos++;
        }

        // Each entry is a length character followed by that many characters.
        pos = 0;
        while (pos < chars.length) {
            len = chars[pos++];
            key = new String(chars, pos, len).intern();
            pos += len;
            table[index++] = key;
        }
    }

    public static void cinitclone() {
        // One slot, because run2 only reads index 0.
        strings = new String[1];

        decodeStrings("",
                7241,
                strings, 0);

    }

    public static void clears() {
    }
}
