/*
 * Shows an alert whose text is the first entry of a static text table and passes it a
 * ShutdownCallback holding this action. The table is built once during class initialization:
 * cinitclone allocates one slot, and decodeTexts fills it before any perform call can read it.
 */
package game.dorrara3;

import d.Static;

/**
 * Shows an alert that runs a ShutdownCallback.
 */
public final class ExitConfirmAction implements Action {
    private static String[] textTable;

    public ExitConfirmAction(Board2 state) {
    }

    public final void perform() {
        Game2.showAlert(textTable[0],
                new ShutdownCallback(this));
    }

    // Decodes the length-prefixed string table in place.
    private static void decodeTexts(String str, int key, String[] out, int idx) {
        // Each char is XORed with key ^ k, where k is chosen by position modulo 7. For example,
        // position 9 gives 9 % 7 = 2, so k = 40785.
        char[] arr = str.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            int k;
            switch (i % 7) {
                case 0:
                    k = 32390;
                    break;
                case 1:
                    k = 5803;
                    break;
                case 2:
                    k = 40785;
                    break;
                case 3:
                    k = 9192 - 939;
                    break;
                case 4:
                    k = 16828;
                    break;
                case 5:
                    k = 54657 - 97;
                    break;
                default:
                    k = 61261;
                    break;
            }
            arr[i] ^= key ^ k;
        }
        // The decoded chars are read as records, each a length char followed by that many chars.
        // Each record is interned into out, starting at idx. Decoded chars {2,'a','b',1,'c'} would
        // give ab, then c.
        int pos = 0;
        int textIdx = idx;
        while (pos < arr.length) {
            char len = arr[pos++];
            out[textIdx++] = new String(arr, pos, len).intern();
            pos += len;
        }
    }

    static {
        Static.regClass(181);
        cinitclone();
    }

    public static void cinitclone() {
        textTable = new String[1];
        decodeTexts("",
                7241,
                textTable, 0);
        ("").toCharArray()[13] ^= 28048;
        int g = 24916 << 16 | 16694;
    }

    public static void clears() {
    }
}
