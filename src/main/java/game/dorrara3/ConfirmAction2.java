/*
 * Holds a title and a message and, when executed, passes them to GameMidlet.runAsync together with
 * a MessageCommand and a ShowMessageAction, both built around this action. The text shown is the
 * first entry of the class's strings table followed by the stored message. That table is set up
 * once by the static initializer, which calls Static.regClass and then cinitclone to fill it.
 */
package game.dorrara3;

import d.Static;
import d.game.GameMidlet;

public final class ConfirmAction2 implements Action {
    private final String title;
    private final String message;

    public ConfirmAction2(GameScreen g, String t, String m) {
        this.title = t;
        this.message = m;
    }

    public final void execute() {
        // The message text is rebuilt on each call by putting strings[0] in front of message.
        // Static initialization finishes before any constructor runs, so cinitclone has already
        // allocated strings by the time any instance can execute.
        GameMidlet.runAsync(this.title,
                new StringBuffer().append(strings[0]).append(this.message).toString(),
                new MessageCommand(this), new ShowMessageAction(this));
    }

    private static int normalizeCase(int value) {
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

    private static String strings[];

    static {
        Static.regClass(185);
        cinitclone();
    }

    /**
     * Each char is XORed with key and with one of seven masks picked by its index mod 7, so index
     * 9 uses the case 2 mask. The decoded chars are then split into interned entries, stored from
     * out[start] onward.
     */
    private static void decode(String data, int key, String[] out, int start) {
        char[] c = data.toCharArray();
        for (int i = 0; i < c.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 40977;
                    break;
                case 1:
                    mask = 6552;
                    break;
                case 2:
                    mask = 23410;
                    break;
                case 3:
                    mask = 36114;
                    break;
                case 4:
                    mask = 24976;
                    break;
                case 5:
                    mask = 44613;
                    break;
                default:
                    mask = 53675;
                    break;
            }
            c[i] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars.
        int pos = 0;
        int slot = start;
        // A length char of 3 takes the next three chars as one string and moves pos on by 4. A
        // length that runs past the end throws from the String constructor, and more entries than
        // out has room for throw on the array store.
        while (pos < c.length) {
            char length = c[pos];
            pos++;
            out[slot] = new String(c, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decode("", 43779, strings, 0);
        "".toCharArray()[1] ^= 10390;
        int marker = 12833 << 16 | 22691;
    }

    public static void clears() {}
}
