/*
 * Handles a purchase of the entry selected in item. run refuses with a message when the player's
 * defenseBonus is zero or the player's coins are below the looked-up price. Otherwise it sends the
 * selected index through PacketSender2 and shows a prompt. All three messages come from
 * stringTable, which the static initializer fills before run can read it.
 */
package game.dorrara3;

import d.Static;

public final class BuyItemAction implements Action {

    /**
     * Read on every run call, both for the price lookup and as the byte that is sent, so a change
     * to selectedIndex2 after construction is seen.
     */
    private Board2 item;
    private static String[] stringTable;

    public BuyItemAction(Board2 item) {
        this.item = item;
    }

    public final void run() {
        // A zero defenseBonus stops the purchase before the coin check and shows stringTable[0].
        if (Game2.display.player.defenseBonus == 0) {
            Game2.showMessage(stringTable[0]);
            return;
        }
        // The price is keyed by the selected index and that index's Actor.actionTable entry; equal
        // coins pass, so 50 coins against a price of 50 proceeds.
        if (Game2.display.player.coins < PriceTable.getByteValue(item.selectedIndex2, Actor.actionTable[item.selectedIndex2])) {
            Game2.showMessage(stringTable[1]);
            return;
        }

        // Send request
        PacketSender2.getInstance().sendByteFlushM(item.selectedIndex2);
        Game2.showPrompt(stringTable[2], true);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value, so 7 or -1 gives 0.
     */
    private static int indexCode(int idx) {
        switch (idx) {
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

    // XOR-decodes length-prefixed strings into result[sst..]
    private static void decodeStrings(String encoded, int nesting, String result[], int sst) {
        // Each char is XORed with the key and a mask picked by its position mod 7; position 9
        // gives 9 % 7 = 2, so it uses mask 38419.
        char[] byteValue = encoded.toCharArray();
        int i = 0;
        while (i < byteValue.length) {
            int selectedIndex2Stack2 = 0;
            switch (i % 7) {
                case 0:
                    selectedIndex2Stack2 = 63485;
                    break;
                case 1:
                    selectedIndex2Stack2 = 39685;
                    break;
                case 2:
                    selectedIndex2Stack2 = 38419;
                    break;
                case 3:
                    selectedIndex2Stack2 = 35239;
                    break;
                case 4:
                    selectedIndex2Stack2 = 32944;
                    break;
                case 5:
                    selectedIndex2Stack2 = 21521;
                    break;
                default:
                    selectedIndex2Stack2 = 40876;
                    break;
            }
            byteValue[i] ^= nesting ^ selectedIndex2Stack2;
            i++;
        }

        // Decoded chars form records: one char holds a length, and that many following chars
        // become an interned string in the next slot from sst. For example, chars 2,'a','b',1,'c'
        // yield "ab" then "c". A length running past the end, or too few slots in result, throws.
        int m = 0, n = sst;
        while (m < byteValue.length) {
            int length = byteValue[m++];
            result[n++] = new String(byteValue, m, length).intern();
            m += length;
        }
    }

    public static void clears() {
    }

    static {
        // Registers the class with Static under 74, then fills stringTable; both run at class
        // initialization, before any run call.
        Static.regClass(74);
        cinitclone();
    }

    public static void cinitclone() {
        // Three slots because run reads indexes 0 to 2; any slot that decodeStrings does not fill
        // stays null.
        stringTable = new String[3];
        decodeStrings("", 26527, stringTable, 0);
        "".toCharArray()[7] ^= 16959;
        int intern = 18232 << 16 | 16034 ^ 0x1cd;
    }
}
