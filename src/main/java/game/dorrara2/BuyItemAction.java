/*
 * Applies a confirmed purchase: it adds the bought amount to the matching inventory slot or
 * appends a new slot, takes the total price from one of two player balances, and shows a result
 * message. BuyQuantityAction builds it after checking the balance, and it reaches the inventory
 * through that parent. The static initializer fills its string table once, before execute can read
 * it.
 */
package game.dorrara2;

import c.Static;

public final class BuyItemAction implements Command2 {

    /**
     * BuyQuantityAction passes its arguments in this order: its target item, its index, the typed
     * quantity, and its priced item.
     */
    public BuyItemAction(BuyQuantityAction parent, ItemInfo item, int capacity, int amount, ItemInfo costItem) {
        this.parent = parent;
        this.item = item;
        this.capacity = capacity;
        this.amount = amount;
        this.costItem = costItem;
    }

    public final void execute() {
        boolean added = false;
        BuyQuantityAction parent;
        MapTileClick inventory;
        // Scans the list for the first slot with the same itemId. The size is read only once,
        // which holds because nothing is added to the list during the scan.
        for (int i = 0, size = (inventory = (parent = this.parent).inventory).task.items.size(); i < size; i++) {
            ItemInfo slot;
            BuyQuantityAction parent2;
            MapTileClick inventory2;
            if ((slot = (ItemInfo) (inventory2 = (parent2 = this.parent).inventory).task.items.elementAt(i)).itemId != item.itemId) {
                continue;
            }
            // A stack may not exceed 300: level 290 with capacity 4 and amount 7 gives 301, so the
            // purchase stops here with strings[0] and nothing is charged. This limit is tested
            // only against an existing slot.
            if ((slot.level + capacity + amount) > 300) {
                Game.showMessage(strings[0]);
                return;
            }
            slot.level += amount;
            added = true;
            break;
        }
        // No slot matched, so a fresh slot starts at the bought amount; the cast to short keeps
        // only the low 16 bits of amount.
        if (!added) {
            ItemInfo slot;
            (slot = new ItemInfo()).itemId = item.itemId;
            slot.level = (short) amount;
            BuyQuantityAction parent2;
            MapTileClick inventory2;
            (inventory2 = (parent2 = this.parent).inventory).task.items.addElement(slot);
        }
        // rarity 0 pays from bufferSize and every other value pays from gridBaseX; a unit price of
        // 5 with amount 3 takes 15.
        if (costItem.rarity == 0) {
            Game.display.player.bufferSize -= costItem.quantity * amount;
        } else {
            Game.display.player.gridBaseX -= costItem.quantity * amount;
        }
        Game.showMessage(strings[1]);
    }

    private final ItemInfo item;
    private final int capacity;
    private final int amount;
    private final ItemInfo costItem;
    private BuyQuantityAction parent;
    /**
     * Holds two entries: index 0 is the stack-limit message and index 1 is the success message.
     */
    private static String[] strings;

    static {
        Static.regClass(28);
        cinitclone();
    }
    /**
     * Returns 1 through 5 unchanged and 0 for any other input.
     */
    private static int selectorValue(final int i) {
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
     * Turns one encoded string into several table entries, stored from baseIndex onward; the table
     * needs one free slot per entry.
     */
    private static void decodeStrings(String text, int key, String[] table, int baseIndex) {
        final int[] masks = {0xF42F, 0x42B5, 0x90B8, 0x1D47, 0x1C52, 0x415D, 0xAD95};
        char[] ch = text.toCharArray();
        // Each char is XORed with the key and with a mask chosen by its position modulo 7, so char
        // 9 uses masks[2].
        for (int i = 0; i < ch.length; i++) {
            ch[i] ^= key ^ masks[i % masks.length];
        }
        // Entries follow one another, each prefixed by its length.
        for (int s = 0, pos = baseIndex; s < ch.length; pos++) {
            // The length is a raw char value; a length that runs past the end of the buffer makes
            // new String throw.
            char len = ch[s];
            s++;
            table[pos] = new String(ch, s, len).intern();
            s += len;
        }
    }

    public static void cinitclone() {
        // Sized to the two entries that execute reads.
        strings = new String[2];
        decodeStrings("", 10509, strings, 0);
        "".toCharArray()[5] ^= 0x1DF3;
        int i = 0x24B8 << 16 | 0x6B71;
    }
    /**
     * Has an empty body, so calling it changes nothing.
     */
    public static void clears() {
    }
}
