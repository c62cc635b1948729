/*
 * Sends a request made of four ints, carrying the item's level and the list index given at
 * construction, then shows the first entry of a static text table as a message. The table is built
 * once during class initialization, through cinitclone and decodeTexts, so it is filled before
 * perform can run.
 */
package game.dorrara3;

import d.Static;

/**
 * Sends the request for the item and shows a message.
 */
public final class ItemActivateAction implements Action {
    private final ItemEntry item;
    private final int index;
    private static String[] textTable;

    static {
        Static.regClass(176);
        cinitclone();
    }

    public ItemActivateAction(BuyUnitCommand session, ItemEntry item, int index) {
        this.item = item;
        this.index = index;
    }

    public final void perform() {
        // The packet is sent before the message is shown, and the first and last ints are always
        // 0.
        PacketSender2.getInstance().sendIntFields(0, item.level, index, 0);
        Game2.showMessage(textTable[0]);
    }

    // Decodes the length-prefixed string table in place.
    private static void decodeTexts(String str, int key, String[] out, int idx) {
        // Each char is XORed with key ^ k, with k cycling by position modulo 7. For example,
        // position 8 gives 8 % 7 = 1, so k = 36937.
        char[] arr = str.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            int k;
            switch (i % 7) {
                case 0:
                    k = 22970;
                    break;
                case 1:
                    k = 36937;
                    break;
                case 2:
                    k = 5578;
                    break;
                case 3:
                    k = 51474;
                    break;
                case 4:
                    k = 55528;
                    break;
                case 5:
                    k = 10459;
                    break;
                default:
                    k = 35591;
                    break;
            }
            arr[i] ^= key ^ k;
        }
        int pos = 0;
        int textIdx = idx;
        // Records are a length char followed by that many chars, each interned into out from idx
        // on. A length running past the end of the array makes the String constructor throw.
        while (pos < arr.length) {
            char len = arr[pos++];
            out[textIdx++] = new String(arr, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        textTable = new String[1];
        decodeTexts("",
                63971,
                textTable, 0);
        ("").toCharArray()[19] ^= 29732;
        int g = 632 << 16 | 28042;
    }

    public static void clears() {
    }
}
