/*
 * Completes a shop purchase. Perform adds amount units of item to the stock list at
 * shop.tileAction.board.curY, merging into an entry with the same mapId or else appending a new
 * one. It then deducts the total cost from one of two player balances and shows a confirmation
 * message. A merge that would exceed 300 units is refused with a message before anything changes.
 * All inputs are fixed by the constructor.
 */
package dorrara.game;

import i.Static;

public final class BuyItemCommand implements Action {

    public final void perform() {
        boolean found = false;
        // Stock entries are CharacterData where mapId names the item and mp holds the count.
        for (int i = 0, size = this.shop.tileAction.board.curY.size(); i < size; i++) {
            CharacterData entry = (CharacterData) this.shop.tileAction.board.curY.elementAt(i);
            if (entry.mapId == this.item.mapId) {
                // The cap sums quantity, the current count and the amount: with quantity 0, count
                // 290 and amount 20 the total is 310, so the purchase is refused and nothing is
                // charged.
                if (this.quantity + entry.mp + this.amount > 300) {
                    Game.showMessage(strings[0]);
                    return;
                }
                entry.mp += this.amount;
                found = true;
                break;
            }
        }
        // No entry matched; the new entry's count is amount narrowed to a short.
        if(!found){
            CharacterData newItem = new CharacterData();
            newItem.mapId = this.item.mapId;
            newItem.mp = (short) this.amount;
            this.shop.tileAction.board.curY.addElement(newItem);
        }
        // price.direction picks the balance: 0 charges bufferSize, anything else charges
        // layerCount, at moveDelay per unit; moveDelay 15 and amount 4 deduct 60.
        if (this.price.direction == 0) {
            Game.display.player.bufferSize -= this.price.moveDelay * this.amount;
        } else {
            Game.display.player.layerCount -= this.price.moveDelay * this.amount;
        }
        // Shown after both the merge and the append path.
        Game.showMessage(strings[1]);
    }

    private final CharacterData price;

    private final int amount;

    private final CharacterData item;

    /**
     * Read only by the cap check in perform.
     */
    private final int quantity;


    /* Start: String Decryption */

    private static String[] strings;

    private static int switchValue(int switchKey) {
        switch (switchKey) {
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
     * XORs each char with xorKey combined with one of seven masks picked by position mod 7. It
     * then reads length-prefixed runs: each char gives the length of the string that follows, and
     * each string is interned into consecutive slots from offset.
     */
    private static void decodeStrings(String src, int xorKey, String[] destArray, int offset) {
        final char[] srcChars = src.toCharArray();
        for (int i = 0; i < srcChars.length; i++) {
            final int switchKey = i % 7;
            final int keyMask = switch (switchKey) {
                case 0 -> 0xDFAE;
                case 1 -> 0x0757;
                case 2 -> 0xACCB;
                case 3 -> 0x2B23;
                case 4 -> 0x1872;
                case 5 -> 0xCEC8;
                default -> 0x5A5B;
            };
            srcChars[i] ^= (char) (xorKey ^ keyMask);
        }

        int i = 0;
        int destArrayIndex = offset;
        while (i < srcChars.length) {
            final int len = srcChars[i++];
            destArray[destArrayIndex] = new String(srcChars, i, len).intern();
            destArrayIndex++;
            i += len;
        }
    }

    /**
     * Run from the static initializer, so strings is set before any perform.
     */
    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 0xCB9, strings, 0);
        char[] srcChars = "".toCharArray();
        srcChars[5] ^= 0x771B;
        int xorseed = 0x4F2C << 16 | 0x44F3;
        ;
    }

    static {
        Static.regClass(0x114);
        cinitclone();

    }

    public BuyItemCommand(ShopSession shop, CharacterData item, int quantity, int amount, CharacterData price) {
        this.shop = shop;
        this.item = item;
        this.quantity = quantity;
        this.amount = amount;
        this.price = price;
    }

    private ShopSession shop;

    public static void clears() {
    }

    /* End: String Decryption */
}
