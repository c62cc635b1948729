/*
 * Sends a request to use the currently selected menu entry with a fixed index, then closes the
 * menu and shows a message. The index is fixed when the action is built, while the selection is
 * read from the menu each time perform runs.
 */
package game.dorrara8;

import j.Static;

public final class UseAction implements Action {
    
    private MenuScreen menu;
    private final int index;

    static {
        Static.regClass(314);
        cinitclone();
    }

    public UseAction(MenuScreen menu, int index) {
        this.menu = menu;
        this.index = index;
    }

    public final void perform() {
        // Only the menu reference is stored, so selected is read when perform runs, before
        // closeMenu is called.
        PacketSender.getInstance().sendUseItem(menu.selected, index);
        GameCanvas.closeMenu();
        GameCanvas.showMessage(strings[0]);
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int itemKey(int i) {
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
            case 0: xor = 29736; break;
            case 1: xor = 0x40cd; break;
            case 2: xor = 0x6a4b; break;
            case 3: xor = 0x989a; break;
            case 4: xor = 0x46e3; break;
            case 5: xor = 0xad9c; break;
            default: xor = 0xb649; break;
            }
            arr_c[t] ^= key ^ xor;
        }
        int i;
        int count;
        t = i = 0;
        count = idx;
        while (i < arr_c.length) {
            int dest_idx = count;
            // The length char itself is skipped before the string is copied, and i then jumps past
            // the string to the next record.
            int len = arr_c[i++];
            arr[dest_idx] = new String(arr_c, i, len).intern();
            i += len;
            count ++;
        }
    }

    public static void cinitclone() {
        // The array size must match the number of records in the table, or decodeStrings throws.
        strings = new String[1];
        decodeStrings("", 0x9622, strings, 0);
        "".toCharArray()[7] ^= 0x6a62;
        int mask = 0x7fc3 << 16 | 0x745d;
    }

    public static void clears() {
    }

    private static String[] strings;
}
