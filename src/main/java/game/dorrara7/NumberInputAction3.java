/*
 * Checks a number typed by the player against an item's limits. If it fits, it passes a composed
 * message and a new SelectTask to Game3.b; otherwise it shows a range message through Game3.a.
 * Game3.g() is called after the input is read, on both the success and the failure path.
 * inputStrings is filled once by cinitclone from the static block.
 */
package game.dorrara7;

import h.Static;

public final class NumberInputAction3 implements Action {

    public final SelectAction owner;
    private final ItemInfo5 item;
    private static String[] inputStrings;

    static {
        Static.regClass(0xd4);
        cinitclone();
    }

    public NumberInputAction3(SelectAction screen, ItemInfo5 item) {
        this.owner = screen;
        this.item = item;
    }

    public final void run3() {
        try {
            int qty = Integer.parseInt(Game3.y.a.e());
            Game3.g();
            // Only values strictly between item.level and item.bonus pass: level 0 and bonus 5
            // accept 1 to 4. The negative check matters only when level is below -1.
            if (qty < 0 || qty <= item.level || qty >= item.bonus) {
                // Message shows level then bonus as the allowed range.
                Game3.a(new StringBuffer(inputStrings[0]).append(item.level).append(inputStrings[1]).append(item.bonus).toString());
                return;
            }
            // The quantity appears in the message and is also handed to SelectTask along with this
            // action.
            Game3.b(new StringBuffer(inputStrings[2]).append(item.getTemplate().a).append(inputStrings[3]).append(qty).append(inputStrings[4]).toString(), new SelectTask(this, qty));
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
        // Seven constants, chosen by position modulo 7 and each XORed with mask, are XORed into
        // the chars in place.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 5274 ^ mask;
                    break;
                case 1:
                    key = 47467 ^ mask;
                    break;
                case 2:
                    key = 28487 ^ mask;
                    break;
                case 3:
                    key = 56957 ^ mask;
                    break;
                case 4:
                    key = 45001 ^ mask;
                    break;
                case 5:
                    key = 4446 ^ mask;
                    break;
                default:
                    key = 1691 ^ mask;
                    break;
            }
            chars[i] ^= key;
        }

        // Parses length-prefixed records into consecutive interned strings from firstIndex; the
        // target must hold every record.
        int arrayIndex = 0;
        int offset = firstIndex;

        while (arrayIndex < chars.length) {
            int length = chars[arrayIndex++];

            target[offset++] = new String(chars, arrayIndex, length).intern();
            arrayIndex += length;
        }
    }

    public static void cinitclone() {
        // Indices 0 to 4 feed the two composed messages; index 5 is the parse-failure message.
        inputStrings = new String[6];

        String encoded = "";
        decodeStrings(encoded, 31708, inputStrings, 0);

        char[] chars = encoded.toCharArray();
        chars[12] ^= 5529;
        int trash = 32464 << 16 | 0xacd;
    }

    public static void clears() {
    }
}
