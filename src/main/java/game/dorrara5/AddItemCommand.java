/*
 * Adds a quantity of an item to the owning bulk trade's list and charges the player for it.
 * execute looks in owner.slot.state.effects2 for an entry whose gold value matches the item's. If
 * one is found it raises that entry's mp within a cap, and if none is found it appends a new
 * entry. It then deducts the cost from either gold or gridOriginX. The class initializer fills the
 * message table before any instance runs.
 */
package game.dorrara5;

import f.Static;

public final class AddItemCommand implements Action {

    private BulkTradeAction owner;
    private final ItemTemplate item;
    private final int limit;
    private final int amount;
    private final ItemTemplate target;
    private static String[] strings;

    static {
        // Registration runs before cinitclone, and both finish before any execute call reads
        // strings.
        Static.regClass(276);
        cinitclone();
    }

    public AddItemCommand(BulkTradeAction owner, ItemTemplate item, int limit, int amount, ItemTemplate target) {
        this.owner = owner;
        this.item = item;
        this.limit = limit;
        this.amount = amount;
        this.target = target;
    }

    public void execute() {
        boolean b = false;
        BulkTradeAction trade;
        ItemList slot;
        // The size is read once, which is sound because the loop never adds entries; the only
        // append happens after the loop.
        int size = (slot = (trade = this.owner).slot).state.effects2.size();
        for (int index = 717 - 428 ^ 0x121; index < size; index++) {
            ItemTemplate entry;
            BulkTradeAction trade2;
            ItemList slot2;
            if ((entry = (ItemTemplate) (slot2 = (trade2 = this.owner).slot).state.effects2.elementAt(
                    index)).gold != item.gold) {
                continue;
            }
            // The cap works out to 300 and counts limit too: with limit 100, an existing mp of 150
            // and amount 60 the sum is 310, so a message is shown and execute returns before
            // changing the entry or charging anything.
            if (limit + entry.mp + amount > (308 - 273 ^ 0x10f)) {
                Game.showMessage(strings[800 - 280 ^ 0x1ee ^ (699 - 137 ^ 0x1d4)]);
                return;
            }
            entry.mp += amount;
            b = true;
            // Only the first entry with a matching gold value is updated; b records that a match
            // was merged.
            break;
        }
        // With no match, a new ItemTemplate keyed by the same gold value starts with mp equal to
        // amount; the cap check is not applied to it.
        if (b == false) {
            ItemTemplate entry;
            (entry = new ItemTemplate()).gold = item.gold;
            entry.mp = (short) amount;
            BulkTradeAction trade2;
            ItemList slot2;
            (slot2 = (trade2 = this.owner).slot).state.effects2.addElement(entry);
        }
        // The cost is target.count times amount, so count 25 and amount 4 take 100. Rarity 0
        // charges gold, and any other rarity charges gridOriginX.
        if (target.rarity == 95 - 95) {
            Game.display.player.gold -= (long) (target.count * amount);
        }
        else {
            Game.display.player.gridOriginX -= target.count * amount;
        }
        Game.showMessage(strings[(352 - 136 ^ 0x1bc) - (262 - 98 ^ 0xb7) ^ 938 - 602]);
    }

    /**
     * Returns the value unchanged for 1 through 5 and returns 0 for any other input.
     */
    private static int normalizeIndex(int value) {
        switch (value) {
            case 1:
                return 0x2fd ^ 0x2fc;
            case 2:
                return 448 - 446;
            case 3:
                return 0x2fb ^ 0x2f8;
            case 4:
                return 0x31d ^ 0x319;
            case 5:
                return 548 - 543;
            default:
                return 0x36a ^ 0x36a;
        }
    }

    // XOR-decodes the data, then splits it into length-prefixed strings stored from offset on
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 721 - 348 ^ 0x175; pos < chars.length; pos++) {
            int mask;
            // The mask repeats every 7 positions, and each character is XORed with key combined
            // with the mask for its position.
            switch (pos % (565 - 327 ^ 0xe9)) {
                case 0:
                    mask = 0x2fb ^ 0xdd55;
                    break;
                case 1:
                    mask = 2840 - 961;
                    break;
                case 2:
                    mask = 44304 - 69;
                    break;
                case 3:
                    mask = 0x30d ^ 0x282e;
                    break;
                case 4:
                    mask = 6794 - 169 ^ 0x193;
                    break;
                case 5:
                    mask = 53181 - 21 ^ 0x160;
                    break;
                default:
                    mask = 23794 - 311 ^ 0x1e0;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0x150 ^ 0x150;
        int slot = offset;
        while (pos < chars.length) {
            // Each record is one length char followed by that many chars; decoded chars
            // 2,'a','b',1,'c' put "ab" in slot offset and "c" in slot offset+1.
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Allocated before decoding, the array must hold offset plus every decoded string.
        strings = new String[1804 - 923 - (1367 - 945) ^ (198 - 14 ^ 0x171)];
        decodeStrings("",
                0x1d4 ^ 0x136 ^ (3961 - 393 ^ 0x1ab), strings, (0x17c ^ 0x1a) - (0x3e7 ^ 0x281));
        int packed = (20513 - 427 ^ 0x15a) << 233 - 217 | 0xfc ^ 0x440f;
    }

    public static void clears() {}
}
