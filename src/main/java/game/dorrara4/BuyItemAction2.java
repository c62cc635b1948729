/*
 * Records a purchase in a trade stock's item list and charges the player. perform looks for the
 * entry whose exp equals the bought item's exp and adds unitCost to its mp, or appends a new entry
 * when none matches. It then deducts currency.gold times unitCost from the primary or secondary
 * balance, chosen by currency.kind. The refusal and success messages are unpacked into a static
 * array when the class initialises.
 */
package game.dorrara4;

import e.Static;

public final class BuyItemAction2 implements Action {
    /**
     * Slot 0 is shown when the limit is exceeded and slot 1 after a completed purchase.
     */
    private static String[] strings;
    private final int unitCost;
    private TradeCommand stock;
    private final CharacterData currency;
    private final CharacterData item;
    private final int quantity;

    public final void perform() {
        int found = 0;
        int size = this.stock.target.view.items.size();
        int index = 0;

        while (index < size) {
            CharacterData entry;
            // exp acts as the item key, so at most the first matching entry is updated.
            if ((entry = (CharacterData) this.stock.target.view.items.elementAt(index)).exp != this.item.exp) {
                ++index;
                continue;
            }

            // Refuses with no change and no charge when quantity plus the current mp plus unitCost
            // exceeds 300. For example, 10 + 280 + 20 = 310 is refused, while 300 exactly passes.
            if (this.quantity + entry.mp + this.unitCost > 300) {
                Game.showMessage(BuyItemAction2.strings[0]);
                return;
            }

            entry.mp += this.unitCost;
            found = 1;
            break;
        }

        // A new entry does not go through the 300 check, and its mp starts at unitCost.
        if (found == 0) {
            CharacterData entry;
            entry = new CharacterData();
            entry.exp = this.item.exp;
            entry.mp = (short)this.unitCost;
            this.stock.target.view.items.addElement(entry);
        }

        // kind 0 charges the primary balance and any other kind the secondary one. For example,
        // gold 50 with unitCost 4 subtracts 200.
        if (this.currency.kind == 0) {
            Game.display.player.primaryBalance -= (long)(this.currency.gold * this.unitCost);
        } else {
            Game.display.player.secondaryBalance -= this.currency.gold * this.unitCost;
        }

        Game.showMessage(BuyItemAction2.strings[1]);
    }

    static {
        // Runs once at class initialisation, so strings is filled before any perform reads it.
        Static.regClass(276);
        cinitclone();
    }

    public BuyItemAction2(TradeCommand stock, CharacterData item, int quantity, int unitCost, CharacterData currency) {
        this.stock = stock;
        this.item = item;
        this.quantity = quantity;
        this.unitCost = unitCost;
        this.currency = currency;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int indexOrZero(int value) {
        switch (value) {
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

    // Unpacks length-prefixed strings from the packed text into out, starting at offset.
    private static void decodeStrings(String packed, int key, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // Each char is XORed with key and with one of seven masks chosen by its position
            // modulo 7, so positions 1 and 8 share a mask. Compound assignment keeps only the low
            // 16 bits.
            switch (i % 7) {
                case 0:
                    mask = 57262;
                    break;
                case 1:
                    mask = 1879;
                    break;
                case 2:
                    mask = 44235;
                    break;
                case 3:
                    mask = 11043;
                    break;
                case 4:
                    mask = 6258;
                    break;
                case 5:
                    mask = 52936;
                    break;
                default:
                    mask = 23131;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            // After unmasking, each string is a length char followed by that many chars. Slots are
            // filled in order from offset, so out needs room for every string.
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Sized for the two messages perform uses.
        strings = new String[2];
        decodeStrings("", 3257, strings, 0);
        "".toCharArray()[5] ^= 30491;
        int marker = 0x4F2C << 16 | 0x44F3;
    }

    public static void clears() {}
}
