/*
 * Chooses a confirm dialog by comparing the session's status text with two entries of a static
 * text table. If the text matches entry 0, it shows entry 1 with OpenMenuAction2 and
 * ClearTargetAction as the two callbacks. If it matches entry 2, it shows entry 3 with OpenAction
 * and ClearSelectionCommand. Any other text does nothing. The four entries are decoded once during
 * class initialization.
 */
package game.dorrara3;

import d.Static;

/**
 * Shows one of two confirm dialogs depending on the status text.
 */
public final class ProviderSelectAction implements Action {
    public final ItemListScreen session;
    private static String[] textTable;

    public ProviderSelectAction(ItemListScreen session) {
        this.session = session;
    }

    public final void perform() {
        // equals is called on the status text itself, so that text must be non-null when perform
        // runs.
        if (session.statusText.text.equals(textTable[0])) {
            Game2.showConfirm(textTable[1], new OpenMenuAction2(this), new ClearTargetAction(this));
        } else if (session.statusText.text.equals(textTable[2])) {
            Game2.showConfirm(textTable[3], new OpenAction(this), new ClearSelectionCommand(this));
        }
    }

    // Decodes the length-prefixed string table in place.
    private static void decodeTexts(String str, int key, String[] out, int idx) {
        // Each char is XORed with key ^ k, with k chosen by position modulo 7. Case 1 uses 21205 -
        // 939 = 20266.
        char[] arr = str.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            int k;
            switch (i % 7) {
                case 0:
                    k = 11088;
                    break;
                case 1:
                    k = 21205 - 939;
                    break;
                case 2:
                    k = 20159;
                    break;
                case 3:
                    k = 744;
                    break;
                case 4:
                    k = 62243;
                    break;
                case 5:
                    k = 58158;
                    break;
                default:
                    k = 54390;
                    break;
            }
            arr[i] ^= key ^ k;
        }
        int pos = 0;
        int textIdx = idx;
        // Each record is a length char followed by its chars. cinitclone allocates four slots, so
        // a fifth record would index past the end of out.
        while (pos < arr.length) {
            char len = arr[pos++];
            out[textIdx++] = new String(arr, pos, len).intern();
            pos += len;
        }
    }

    static {
        Static.regClass(180);
        cinitclone();
    }

    public static void cinitclone() {
        textTable = new String[4];
        decodeTexts("",
                35108,
                textTable, 0);
        ("").toCharArray()[4] ^= 12192;
        int g = 8402 << 16 | 6191;
    }

    public static void clears() {
    }
}
