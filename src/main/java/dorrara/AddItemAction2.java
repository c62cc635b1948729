/*
 * Adds a quantity of an item to the list in owner.grid.map.items and charges the player for it.
 * run5 scans the list for an entry whose hp equals the item's hp, tops it up unless the 300 cap
 * would be passed, or else appends a new entry. After an add, price.attack times quantity is taken
 * from one of two player balances chosen by price.rarity, and a decoded message is shown.
 */
package dorrara;

import unnamed.Static;

public final class AddItemAction2 implements Action {
    private PurchaseAction2 owner;
    private final CharacterStats item;
    private final int limit;
    private final int quantity;
    private final CharacterStats price;
    /**
     * Decoded texts filled by cinitclone: index 0 is shown when the cap is passed, index 1 after a
     * successful add.
     */
    private static String[] strings;
    public AddItemAction2(PurchaseAction2 owner, CharacterStats item, int limit, int quantity, CharacterStats price) {
        this.owner = owner;
        this.item = item;
        this.limit = limit;
        this.quantity = quantity;
        this.price = price;
    }

    public final void run5() {
        boolean found = false;
        int size = (owner.grid.map).items.size();
        for (int i = 0; i < size; i++) {
            CharacterStats cart = (CharacterStats)(owner.grid.map).items.elementAt(i);
            if (cart.hp == item.hp) {
                // The cap check counts limit on top of the existing height, e.g. height 250, limit
                // 40, quantity 20 gives 310 > 300, so the add is refused before anything changes
                // or is charged.
                if (cart.height + limit + quantity > 300) {
                    Game.showMessage(strings[0]);
                    return;
                }
                cart.height += quantity;
                found = true;
                // Only the first matching entry is topped up, even if several share the same hp.
                break;
            }
        }
        // A new entry is appended without the cap check and holds only hp and quantity.
        if (!found) {
            CharacterStats cart2;
            (cart2 = new CharacterStats()).hp = item.hp;
            cart2.height = (short)quantity;
            (owner.grid.map).items.addElement(cart2);
        }
        // rarity 0 charges bufferSize and any other value charges costOffsetX; both deduct
        // price.attack * quantity.
        if (price.rarity == 0) {
            final Player8 player = Game.display.player;
            player.bufferSize -= price.attack * quantity;
        } else {
            final Player8 player2 = Game.display.player;
            player2.costOffsetX -= price.attack * quantity;
        }
        Game.showMessage(strings[1]);
    }

    static { Static.regClass(276); cinitclone();}
    public static void clears() {}
    public static void cinitclone() {
        strings = new String[2];
        decodeInto("", 3257, strings, 0);
        "".toCharArray()[5] ^= 30491;
        int bitMask = 20268 << 16 | 17651;
    }

    private static int shiftKey(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // Entries are stored as a length char followed by that many chars.
    private static void decodeInto(String src, int key, String[] dest, int offset) {
        char[] characters = src.toCharArray();
        for (int i = 0; i < characters.length; i++) {
            int perCharKey;
            switch(i % 7) {
                case 0: perCharKey = 57262; break;
                case 1: perCharKey = 1879; break;
                case 2: perCharKey = 44235; break;
                case 3: perCharKey = 11043; break;
                case 4: perCharKey = 6258; break;
                case 5: perCharKey = 52936; break;
                default: perCharKey = 23131; break;
            }
            // Each char is XORed with key ^ perCharKey, where perCharKey cycles through seven
            // values by position, so the same pass both encodes and decodes.
            characters[i] = (char)(characters[i] ^ (key ^ perCharKey));
        }
        int read = 0, write = offset;
        while (read < characters.length) {
            int segmentLen = characters[read++];
            dest[write++] = new String(characters, read, segmentLen).intern();
            read += segmentLen;
        }
    }
}
