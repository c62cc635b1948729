/*
 * Command whose run3 passes GameState.schedule the first entry of a string table together with a
 * MenuInitAction and a GameStartTask2, both built around this task. The table is filled once, in
 * the static initializer, after registering with Static: cinitclone allocates one slot and
 * decodeInto writes the decoded entries into it.
 */
package game.dorrara7;

import h.Static;

public final class MenuInitTask implements Command2 {
    /**
     * One-slot table filled by cinitclone; run3 reads index 0.
     */
    private static String[] strings;

    public MenuInitTask(GameWorld gc) {
    }

    public final void run3() {
        GameState.schedule(
                strings[0],
                new MenuInitAction(this),
                new GameStartTask2(this));
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int mapValue(int i) {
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
     * XORs every char with the key and a mask chosen by its position modulo 7,
     * then reads length-prefixed entries into dst starting at base.
     */
    private static void decodeInto(String src, int key, String[] dst, int base) {
        char[] data = src.toCharArray();
        for (int i = 0; i < data.length; i++) {
            int rolling;
            switch (i % 7) {
                case 0:
                    rolling = 47262;
                    break;
                case 1:
                    rolling = 36600;
                    break;
                case 2:
                    rolling = 27785;
                    break;
                case 3:
                    rolling = 26413;
                    break;
                case 4:
                    rolling = 21248;
                    break;
                case 5:
                    rolling = 23949;
                    break;
                default:
                    rolling = 41190;
                    break;
            }
            // The mask cycles with period 7 and is combined with key, so only the key used for
            // encoding gives readable output.
            int proc = key ^ rolling;
            data[i] = (char) (data[i] ^ proc);
        }
        // Decoded layout is a length char followed by that many chars, repeated. For example,
        // decoded chars {2,'a','b',1,'c'} with base 0 give dst[0]="ab" and dst[1]="c". dst needs
        // one slot per entry from base on, and a length that runs past the end makes the String
        // constructor throw.
        int pos = 0, slot = base;
        while (pos < data.length) {
            int n = data[pos];
            pos++;
            String s = new String(data, pos, n);
            // Interned, so equal entries share one instance and compare equal with ==.
            dst[slot] = s.intern();
            pos += n;
            slot++;
        }
    }

    static {
        Static.regClass(123);
        cinitclone();
    }

    /**
     * Runs from the static initializer and allocates the table before decodeInto writes into it.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeInto("", 29588, strings, 0);
        "".toCharArray()[2] ^= 16564;
        int mask = 13046 << 16 | 1218;
    }

    public static void clears() {


    }
}
