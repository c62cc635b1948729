/*
 * Carries out a confirmed purchase by adding quantity units of the target item to the village
 * cell's entries vector and then charging the player. Entries are matched on their gold field,
 * which acts as the item key here. A matching entry has its mp count raised; if nothing matches, a
 * new entry holding the key and the quantity is appended. The charge is pricedItem.count times
 * quantity, taken from gold when rarity is 0 and from gridOriginX otherwise, followed by the
 * strings[1] message.
 */
package game.dorrara5;

public final class PurchaseTask implements Action {

    private static String[] strings;

    static {
        f.Static.regClass(28);
        cinitclone();
    }

    public PurchaseTask(PurchaseRequestTask request, ItemTemplate targetItem, int baseAmount, int quantity, ItemTemplate pricedItem) {
        this.request = request;
        this.targetItem = targetItem;
        this.baseAmount = baseAmount;
        this.quantity = quantity;
        this.pricedItem = pricedItem;
    }

    // adds the quantity to the entry matching the target item, or appends a new entry;
    // a total above 300 is refused, otherwise the price is deducted
    public final void execute() {
        boolean flag = false;
        // Because of the break, only the first entry whose key matches is changed.
        for (int i = 0; i < request.village.cell.entries.size(); i++) {
            ItemTemplate entry = (ItemTemplate) request.village.cell.entries.elementAt(i);
            if (entry.gold != targetItem.gold) {
                continue;
            }
            // The cap counts baseAmount plus the amount held plus the amount bought. For example,
            // 250 + 40 + 20 = 310 is refused with strings[0] and returns before any charge, while
            // 250 + 40 + 10 = 300 is allowed. A newly appended entry skips this check.
            if (baseAmount + entry.mp + quantity > 300) {
                Game.showMessage(strings[0]);
                return;
            }
            // The entry is changed in place, so anyone holding the cell's vector sees the new
            // count.
            entry.mp += quantity;
            flag = true;
            break;
        }

        if (!flag) {
            ItemTemplate newEntry = new ItemTemplate();
            newEntry.gold = targetItem.gold;
            // mp is a short here, so the int quantity is narrowed to 16 bits.
            newEntry.mp = (short)quantity;
            request.village.cell.entries.addElement(newEntry);
        }
        // Any rarity other than 0 charges gridOriginX here, while PurchaseRequestTask only checks
        // rarity 0 and 1.
        if (pricedItem.rarity == 0) {
            Game.display.player.gold -= pricedItem.count * quantity;
        } else {
            Game.display.player.gridOriginX -= pricedItem.count * quantity;
        }
        Game.showMessage(strings[1]);
    }

    // maps 1..5 to itself, anything else to 0
    private static int selectMultiplier(int level) {
        switch (level) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }

    // unmasks the packed string and splits it into length-prefixed entries of out
    private static void decodeStrings(String s, int xorKey, String[] out, int start) {
        // Unmasks each char with xorKey and a mask chosen by k % 7, then reads length-prefixed
        // records into out from start onward.
        char[] data = s.toCharArray();
        for (int k = 0; k < data.length; k++) {
            int cyclicMask;
            switch (k % 7) {
                case 0: cyclicMask = 0xf42f; break;
                case 1: cyclicMask = 0x42b5; break;
                case 2: cyclicMask = 0x90b8; break;
                case 3: cyclicMask = 0x1d47; break;
                case 4: cyclicMask = 0x1c52; break;
                case 5: cyclicMask = 0x415d; break;
                default: cyclicMask = 0xad95; break;
            }
            data[k] = (char)(data[k] ^ xorKey ^ cyclicMask);
        }
        int pos = 0;
        int idx = start;
        while (pos < data.length) {
            int len = data[pos++];
            out[idx++] = new String(data, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        strings = new String[2];
        decodeStrings(
            "",
            0x290d,
            strings,
            0);
        char[] cs = "".toCharArray();
        int tmp = (0x24b8 << 16) | 0x6b71;
    }

    public static void clears() {
    }

    private final int baseAmount;
    private final int quantity;
    private final ItemTemplate pricedItem; // resource cost
    private PurchaseRequestTask request;
    private final ItemTemplate targetItem;
}
