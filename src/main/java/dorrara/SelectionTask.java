/*
 * Action that tries to buy the item under a shop board's cursor. It clears the board's pending
 * flag, stops if the board is locked, and adds the item to the cart unless an entry of the same
 * kind is already there. It then either shows a hint at the cursor's cell or opens the confirm
 * dialog with a BuyCommand2. The three messages it uses are decoded once at class load.
 */
package dorrara;

import unnamed.Static;

public final class SelectionTask implements Action {
    public final Board2 owner;
    private static String[] strings;

    static {
        Static.regClass(201);
        cinitclone();
    }

    public static void clears() {
    }

    public SelectionTask(final Board2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run5() {
        this.owner.pending = false;
        if (Board2.isLocked(this.owner)) {
            return;
        }
        final Item item = (Item) Game.display.shopItems.elementAt(this.owner.cursor);
        int n = -1;
        int n2 = 0;
        if (this.owner.cart.size() > 0) {
            for (int size = this.owner.cart.size(), i = 0; i < size; ++i) {
                final Item item2;
                // A kind match records that cart index and the selected item's quantity, so the
                // item is not added to the cart a second time.
                if ((item2 = (Item) this.owner.cart.elementAt(i)).kind == item.kind) {
                    n2 = item.quantity;
                    n = i;
                    break;
                }
            }
        }
        if (n == -1) {
            n = this.owner.cart.size();
            this.owner.cart.addElement(item);
        }
        // Refuses once the combined count reaches 999; for example, quantity 5 with 994 owned
        // gives 999, which shows strings[0].
        if (n2 + Game.display.player.itemCounts[item.kind] >= 999) {
            // Places the hint at the cursor's cell in an 18-pixel grid: cursor 7 with 3 columns is
            // column 1, row 2, giving (18, 36).
            Board2.showHint(this.owner, strings[0], this.owner.cursor % this.owner.columns * 18, this.owner.cursor / this.owner.columns * 18);
            return;
        }
        final short price;
        // Price comes from the sprite table entry for the item's kind and must not exceed the
        // player's gold.
        if ((price = GameResources.sprites[item.kind].price) > Game.display.player.gold) {
            Board2.showHint(this.owner, strings[1], this.owner.cursor % this.owner.columns * 18, this.owner.cursor / this.owner.columns * 18);
            return;
        }
        // The confirm dialog carries a BuyCommand2 that holds this task, the cart index and the
        // price; it then becomes the active dialog.
        Game.confirmDialog.show(strings[2], new BuyCommand2(this, n, price), 1, 10, true);
        Game.activeDialog = Game.confirmDialog;
    }

    /**
     * Allocates the three-slot message table and fills it from index 0 through decodeStrings.
     */
    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 44899, strings, 0);
        "".toCharArray()[4] ^= 22143;
    }

    /**
     * XORs each char with key combined with one of seven constants chosen by position mod 7. It
     * then splits the buffer into length-prefixed entries, writing each one interned into out from
     * offset onward.
     */
    private static void decodeStrings(final String encoded, final int key, final String[] out, final int offset) {
        final char[] charArray = encoded.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            final int n2;
            switch (i % 7) {
                case 0:
                    n2 = 38968;
                    break;
                case 1:
                    n2 = 36602;
                    break;
                case 2:
                    n2 = 25841;
                    break;
                case 3:
                    n2 = 57774;
                    break;
                case 4:
                    n2 = 27453;
                    break;
                case 5:
                    n2 = 839;
                    break;
                default:
                    n2 = 52457;
                    break;
            }
            charArray[i] ^= key ^ n2;
        }
        // each entry is a length char followed by that many chars
        int pos = 0;
        int index = offset;
        while (pos < charArray.length) {
            final char length = charArray[pos];
            pos++;
            out[index] = new String(charArray, pos, length).intern();
            pos += length;
            index++;
        }
    }
}
