/*
 * Completes a purchase when run: it subtracts the cost from the player's balance, appends the
 * bought item to the purchase target's effects, and shows a message taken from the class's string
 * table. The static initializer registers the class and fills that table through cinitclone before
 * any instance is built.
 */
package game.dorrara8;

import j.Static;

public final class CollectTask implements Action {
    private PurchaseAction owner;
    private final ItemInfo4 cost;
    private final GameItem entry;
    private static String[] strings;

    static {
        Static.regClass(296);
        cinitclone();
    }

    public CollectTask(PurchaseAction item, ItemInfo4 itemInfo, GameItem item7) {
        this.owner = item;
        this.cost = itemInfo;
        this.entry = item7;
    }

    public final void run4() {
        // The cost is subtracted without any comparison against the balance. Any affordability
        // check must therefore happen before this action runs.
        GameCanvas.display.player.balance -= (long) this.cost.amount;
        // addElement does not check for duplicates, so running the action twice leaves two
        // references to the same item.
        owner.target.effects.addElement(this.entry);
        GameCanvas.showMessage(strings[0], false);
    }

    /**
     * Returns 1 through 5 unchanged and maps every other value, including 0 and negatives, to 0.
     */
    private static int caseIndex(int i) {
        switch (i) {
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

    /**
     * Decodes in place. Each char is XORed with the key combined with one of seven masks, chosen
     * by its position modulo 7. The result is then split into length-prefixed entries stored from
     * out[offset] upward. out must have a slot for every entry, or the store throws.
     */
    private static void decodeStrings(String text, int key, String[] out, int offset) {
        char[] chars = text.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 53064 - 119 ^ 0x84;
                    break;
                case 1:
                    mask = 0xa ^ 0x1827;
                    break;
                case 2:
                    mask = 39321 - 943;
                    break;
                case 3:
                    mask = 36803 - 61 ^ 0x1af;
                    break;
                case 4:
                    mask = 31809 - 445 ^ 0xff;
                    break;
                case 5:
                    mask = 0xca ^ 0xc25e;
                    break;
                default:
                    mask = 13943 - 464;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // each entry is a length char followed by that many chars
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // intern makes equal decoded strings share a single instance.
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    /**
     * The table is allocated before decoding writes into it. The static initializer calls this
     * once.
     */
    public static void cinitclone() {
        strings = new String[(978 - 92 ^ 0x15e) - (1127 - 576)];
        decodeStrings("",
                (39254 - 184 ^ 0x98) - (803 - 251 ^ 0xb5), strings, 0x1fa ^ 0x1b3 ^ (0x26b ^ 0x222));
        "".toCharArray()[890 - 873] ^= 22270 - 215 ^ 0x29;
        int i = (31327 - 193 ^ 0x1d8) << 961 - 945 | 27098 - 530;
    }

    public static void clears() {}
}
