/*
 * An action that, when run, calls GameScreen2.showDialog with the stored screen, the value 1, the
 * stored message and entry 0 of a static string table. The table is built once during class
 * initialization: the class registers itself and then decodeStrings fills the one-slot array.
 */
package game.dorrara8;

import j.Static;

/**
 * Opens a dialog on the owner screen showing the supplied message.
 */
public final class NotifyAction implements Action {

    private final String message;
    private GameScreen2 owner;

    public NotifyAction(GameScreen2 owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    public final void run4() {
        GameScreen2.showDialog(this.owner, 1, this.message,
                ascii[0]);
    }

    /**
     * Filled by cinitclone before any run4 can execute. run4 reads only index 0.
     */
    private static String[] ascii;

    static {
        // Static initialization registers the class and builds the table in that order, once per
        // class load.
        Static.regClass(23);
        cinitclone();
    }

    public static void clears() {
    }

    /**
     * Decodes the packed string table; each entry is a length char followed
     * by that many chars.
     */
    private static void decodeStrings(String s, int key, String[] buf, int o) {
        final char[] arr = s.toCharArray();
        // Each char is XORed with the key combined with one of seven masks chosen by its position
        // modulo 7, so the mask sequence repeats every seven chars.
        for (int k = 0; k < arr.length; k++) {
            int mask;
            switch (k % 7) {
                case 0:
                    mask = 20391 - 463 ^ 0x28;
                    break;
                case 1:
                    mask = 0x10b ^ 0xa57;
                    break;
                case 2:
                    mask = 25271 - 849;
                    break;
                case 3:
                    mask = 56214 - 236 ^ 0x1cb;
                    break;
                case 4:
                    mask = 34026 - 358 ^ 0x16e;
                    break;
                case 5:
                    mask = 59279 - 315 ^ 0x19e;
                    break;
                default:
                    mask = 24156 - 985;
                    break;
            }
            arr[k] ^= key ^ mask;
        }
        int offset = 0;
        int idx = o;
        // The unmasked chars are read as length-prefixed records. For example [2,'a','b',1,'c']
        // yields "ab" at buf[o] and "c" at buf[o+1]. A record count beyond buf's length throws
        // ArrayIndexOutOfBoundsException.
        while (offset < arr.length) {
            final int length = arr[offset++];
            buf[idx] = new String(arr, offset, length).intern();
            offset += length;
            idx++;
        }
    }

    public static void cinitclone() {
        // Sized for exactly one record, the entry that run4 reads.
        ascii = new String[1];
        decodeStrings("",
                (62322 - 460 ^ 0x136) - (276 - 58 ^ 0x152) ^ 1033 - 877, ascii, 0);
        "".toCharArray()[681 - 344 ^ 0x157] ^= 0x39a ^ 0x340;
        int i = (0x171 ^ 0x7593) << (0x3d1 ^ 0x3c1) | 29705 - 581;
    }
}
