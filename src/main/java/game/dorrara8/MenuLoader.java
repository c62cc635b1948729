/*
 * Asks the player to confirm before logging out. perform shows a confirmation with the first
 * string from the table and attaches a LogoutAction built from this object. The table is filled
 * during class initialisation.
 */
package game.dorrara8;

import j.Static;

public final class MenuLoader implements Action {

    static {
        Static.regClass(315);
        cinitclone();
    }
    
    /**
     * The screen argument is ignored and no state is kept.
     */
    public MenuLoader(GameScreen3 screen) {
    }

    public final void perform() {
        // The logout step is wrapped in an action and given to the confirmation instead of being
        // run directly.
        GameCanvas.showConfirm(strings[0], new LogoutAction(this));
    }

    /**
     * Maps 1 through 5 to themselves and every other input to 0.
     */
    private static int loaderKey(int i) {
        switch (i) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
        }
    }

    // Unmasks the packed table (XOR key per position mod 7), then splits it into length-prefixed strings.
    private static void decodeStrings(String strs, int key, String[] arr, int idx) {
        int t = 0;
        char[] arr_c = strs.toCharArray();
        for (t = 0; t < arr_c.length; t++) {
            int xor;
            switch (t % 7) {
            case 0: xor = 62066; break;
            case 1: xor = 0x63db; break;
            case 2: xor = 0xdecf; break;
            case 3: xor = 0xdb9e; break;
            case 4: xor = 0xc7f6; break;
            case 5: xor = 0xcab8; break;
            default: xor = 0x736f; break;
            }
            arr_c[t] ^= key ^ xor;
        }
        int i;
        int count;
        t = i = 0;
        count = idx;
        while (i < arr_c.length) {
            int dest_idx = count;
            // Each length char gives how many of the following chars form one string. The count
            // advances once per record, so records fill arr in order from idx.
            int len = arr_c[i++];
            arr[dest_idx] = new String(arr_c, i, len).intern();
            i += len;
            count ++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0x53a1, strings, 0);
        "".toCharArray()[5] ^= 23345;
        int mask = 32429 << 16 | 16489;
    }

    public static void clears() {
    }

    private static String[] strings;
}
