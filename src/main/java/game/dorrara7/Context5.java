/*
 * Defers a choice between two paths until run3 is called. A key equal to the first string table
 * entry rebuilds the world's options menu with the stored value. Any other key opens a
 * confirmation dialog that pairs a LinkOpenTask for that key with a ClearWidgetAction. The string
 * table is filled when the class loads.
 */
package game.dorrara7;

import h.Static;

public final class Context5 implements Action {
    private final String key;
    private final String value;
    private GameWorld context;

    public Context5(GameWorld context, String key, String value) {
        this.context = context;
        this.key = key;
        this.value = value;
    }

    public final void run3() {
        // The key must be non-null, because equals is called on it.
        if (key.equals(strings[0])) {
            context.buildOptionsMenu(value);
        } else
            GameState.showDialog(strings[1], new LinkOpenTask(this, key), new ClearWidgetAction(this));
    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int caseValue(int i) {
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

    // Unmasks one literal and splits it into length-prefixed strings.
    private static void decodeStrings(String s, int mask, String[] out, int start) {
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int k;
            // The mask is combined with a key that repeats every 7 positions.
            switch (i % 7) {
                case 0:
                    k = 12504;
                    break;
                case 1:
                    k = 21818;
                    break;
                case 2:
                    k = 37921;
                    break;
                case 3:
                    k = 30587;
                    break;
                case 4:
                    k = 57493;
                    break;
                case 5:
                    k = 25725;
                    break;
                default:
                    k = 34282;
                    break;
            }
            cs[i] ^= mask ^ k;
        }
        int pos = 0;
        int index = start;
        while (pos < cs.length) {
            // A length character comes before each string's characters.
            char len = cs[pos];
            pos++;
            out[index] = new String(cs, pos, len).intern();
            pos += len;
            index++;
        }
    }

    public static void cinitclone() {
        // Holds the menu key and the dialog text used by run3.
        strings = new String[2];
        decodeStrings("", 9708, strings, 0);
        "".toCharArray()[1] ^= 30364;
        int i = 21376 << 16 | 482;
    }

    public static void clears() {
    }

    private static String[] strings;

    static {
        Static.regClass(311);
        cinitclone();
    }
}
