/*
 * Checks a number typed by the player against an item's limits. On success it passes a composed
 * message and a new ItemUseTask2 to Game3.b; otherwise it reports through Game3.a. run3 reads the
 * text from Game3.y.a.e() and calls Game3.g() whether or not parsing succeeds. Message text comes
 * from inputStrings, decoded once by cinitclone from the static block.
 */
package game.dorrara7;

import h.Static;

public final class ListNumberAction implements Action {

    public final OpenDialogCommand owner;
    private final ItemInfo5 item;
    private static String[] inputStrings;

    static {
        Static.regClass(0xd5);
        cinitclone();
    }

    public ListNumberAction(OpenDialogCommand screen, ItemInfo5 item) {
        this.owner = screen;
        this.item = item;
    }

    public final void run3() {
        try {
            int qty = Integer.parseInt(Game3.y.a.e());
            Game3.g();
            // Accepted values lie strictly between item.level and item.bonus: with level 2 and
            // bonus 10, inputs 3 through 9 pass while 2 and 10 fail. The qty < 0 test only adds a
            // rejection when level is below -1.
            if (qty < 0 || qty <= this.item.level || qty >= this.item.bonus) {
                // The rejection message embeds both bounds, level first and bonus second.
                Game3.a(new StringBuffer(inputStrings[0]).append(this.item.level).append(inputStrings[1]).append(this.item.bonus).toString());
                return;
            }
            // The message combines the template's a field with the quantity, and the same quantity
            // is handed to ItemUseTask2 together with this action.
            Game3.b(new StringBuffer(inputStrings[2]).append(this.item.getTemplate().a).append(inputStrings[3]).append(qty).append(inputStrings[4]).toString(), new ItemUseTask2(this, qty));
        } catch (Exception ex) {
            Game3.g();
            Game3.a(inputStrings[5]);
        }
    }

    private static int mapIndex(int raw) {
        switch (raw) {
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

    // Decodes length-prefixed strings into target, starting at firstIndex.
    private static void decodeStrings(String encoded, int mask, String[] target, int firstIndex) {
        // Each char is XORed with one of seven constants chosen by position modulo 7, each mixed
        // with mask.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 8920 ^ mask;
                    break;
                case 1:
                    key = 12959 ^ mask;
                    break;
                case 2:
                    key = 7800 ^ mask;
                    break;
                case 3:
                    key = 52650 ^ mask;
                    break;
                case 4:
                    key = 57186 ^ mask;
                    break;
                case 5:
                    key = 51212 ^ mask;
                    break;
                default:
                    key = 14226 ^ mask;
                    break;
            }
            chars[i] ^= key;
        }

        // Records are a length char followed by that many chars; each becomes an interned string
        // in the next slot from firstIndex.
        int arrayIndex = 0;
        int offset = firstIndex;

        while (arrayIndex < chars.length) {
            int length = chars[arrayIndex++];

            target[offset++] = new String(chars, arrayIndex, length).intern();
            arrayIndex += length;
        }
    }

    public static void cinitclone() {
        // Six slots: indices 0 to 4 build the two composed messages in run3, and index 5 is the
        // parse-failure message.
        inputStrings = new String[6];

        String encoded = "";
        decodeStrings(encoded, 21834, inputStrings, 0);

        char[] chars = encoded.toCharArray();
        chars[2] ^= 22543;
        int trash = 9976 << 16 | 0x6ecb;
    }

    public static void clears() {
    }
}
