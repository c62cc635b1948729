/*
 * Opens a confirmation dialog for an ItemListScreen. run4 passes GameCanvas.showConfirm a prompt
 * string held in the class table, the screen's descriptions and two follow-up actions built around
 * this instance. The static initializer registers the class and fills the string table before any
 * instance exists.
 */
package game.dorrara8;

import j.Static;

public final class ConfirmDialogAction implements Action {

    /**
     * Screen whose descriptions are shown; the follow-up actions receive this instance and can
     * reach the screen through this field.
     */
    public final ItemListScreen target;
    /**
     * One-entry table filled by cinitclone during class initialisation; run4 reads slot 0.
     */
    private static String[] strings;

    public ConfirmDialogAction(ItemListScreen holder) {
        this.target = holder;
    }

    @Override
    public final void run4() {
        // Each call builds fresh follow-up action objects, so nothing carries over from an earlier
        // dialog.
        GameCanvas.showConfirm(strings[0x0], target.descriptions, new ResetStateAction2(this), new ResetAction10(this));
    }

    private static int _flag(int flag) {
        switch (flag) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
        }
        return 0x0;
    }

    // Decodes length-prefixed strings from msg into dst, starting at offset.
    private static void debugInfo(String msg, int val, String[] dst, int offset) {
        char[] chars = msg.toCharArray();
        for (int _i = 0x0; _i < chars.length; _i++) {
            int x = 0;
            switch (_i % 7) {
                case 0:
                    x = 0x28b5;
                    break;
                case 1:
                    x = 0xef2f;
                    break;
                case 2:
                    x = 0x5314;
                    break;
                case 3:
                    x = 0xd462;
                    break;
                case 4:
                    x = 0x7f95;
                    break;
                case 5:
                    x = 0xfc71;
                    break;
                default:
                    x = 0x15d8;
                    break;
            }
            // Each char is XORed with val combined with a key chosen by its position mod 7, so
            // chars 0 and 7 share a key.
            chars[_i] ^= (val ^ x);
        }
        // After unmasking, every record is one length char followed by that many chars; each
        // becomes one interned string in consecutive dst slots. A length running past the end of
        // the array throws.
        for (int de = 0x0, idx = offset; de < chars.length;) {
            int l = chars[de++];
            dst[idx++] = new String(chars, de, l).intern();
            de += l;
        }
    }

    /**
     * Allocates the one-slot table, then fills it from offset 0.
     */
    public static void cinitclone() {
        strings = new String[0x1];
        debugInfo("", 0x95e6, strings, 0x0);
        "".toCharArray()[0xc] ^= 0x1c1b;
        int na = 0x0d83383a;
    }

    public static void clears() {
    }

    static {
        // Registration with id 0x27 happens first, then the table is filled, so strings is ready
        // before run4 can be called.
        Static.regClass(0x27);
        cinitclone();
    }
}
