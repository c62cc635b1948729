/*
 * Compares the player's baseX with the value from getValue(1). If baseX is below it, a message
 * from a static text table is shown. Otherwise a confirm dialog opens, with ResetGoldAction and
 * ResetHandler as its two callbacks. The dialog text joins two table entries around that value and
 * ends with GameAssets.versionString. The three table entries are decoded once during class
 * initialization, before perform can run.
 */
package game.dorrara3;

import d.Static;

/**
 * Shows a message when the player's base value is below the required value,
 * otherwise asks for confirmation.
 */
public final class PurchaseConfirmAction implements Action {
    public final MenuController player;
    private static String[] textTable;

    static {
        Static.regClass(177);
        cinitclone();
    }

    public PurchaseConfirmAction(MenuController player) {
        this.player = player;
    }

    public final void perform() {
        // Being equal counts as enough. If getValue(1) returns 80, a baseX of 79 shows the message
        // and a baseX of 80 opens the confirm.
        if (player.screen.player.baseX < player.screen.player.getValue(1)) {
            Game2.showMessage(textTable[0]);
        } else {
            // The text is built in this order: textTable[1], then the value from a second
            // getValue(1) call, then textTable[2], then the version string.
            Game2.showConfirm(new StringBuffer(textTable[1])
                .append(player.screen.player.getValue(1))
                .append(textTable[2])
                .append(GameAssets.versionString)
                .toString(), new ResetGoldAction(this), new ResetHandler(this));
        }
    }

    // Decodes the length-prefixed string table in place.
    private static void decodeTexts(String str, int key, String[] out, int idx) {
        // The XOR key for each char is key ^ k, with k chosen by position modulo 7. For example,
        // position 13 gives 13 % 7 = 6, which hits the default case, so k = 1099.
        char[] arr = str.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            int k;
            switch (i % 7) {
                case 0:
                    k = 6873;
                    break;
                case 1:
                    k = 4225;
                    break;
                case 2:
                    k = 39246;
                    break;
                case 3:
                    k = 59940;
                    break;
                case 4:
                    k = 53030;
                    break;
                case 5:
                    k = 63923;
                    break;
                default:
                    k = 1099;
                    break;
            }
            arr[i] ^= key ^ k;
        }
        int pos = 0;
        int textIdx = idx;
        // Each record is one length char followed by that many chars, interned into the next slot
        // of out, starting at idx.
        while (pos < arr.length) {
            char len = arr[pos++];
            out[textIdx++] = new String(arr, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        textTable = new String[3];
        decodeTexts("",
                1049,
                textTable, 0);
        ("").toCharArray()[23] ^= 11371;
        int g = 19384 << 16 | 3574;
    }

    public static void clears() {
    }
}
