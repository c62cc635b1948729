/*
 * Starts buying the shop item under a GameState's cursor. It finds or adds a cart entry for the
 * item's rarity, ends with a notice when the quantity cap or the player's gold rules the purchase
 * out, and otherwise opens the shared input dialog with a QuantityAction carrying the cart index
 * and unit cost.
 */
package game.dorrara;

import b.Static;

public final class PurchaseTask implements Action{

	public final GameState target;

	public PurchaseTask(final GameState target) {
		this.target = target;
	}

	@Override
	public final void perform() {
		// busy is cleared before the blocked check, so it ends false even when perform returns
		// early.
		this.target.busy = false;
		if (GameState.isBlocked(this.target)) {
			return;
		}
		final GameItem equipment = (GameItem) Game.display.shopItems.elementAt(this.target.cursor);
		int count = 0;
		int index = -1;
		if (this.target.cart.size() > 0) {
			// index ends at the first cart entry with the same rarity; when none matches, count
			// stays 0.
			for (int size = this.target.cart.size(), i = 0; i < size; ++i) {
				if (((GameItem) this.target.cart.elementAt(i)).rarity == equipment.rarity) {
					count = equipment.price;
					index = i;
					break;
				}
			}
		}
		if (index == -1) {
			// The item is appended before the cap and gold checks, so it stays in the cart even
			// when a notice ends the purchase.
			index = this.target.cart.size();
			this.target.cart.addElement(equipment);
		}
		if (count + Game.display.player.itemCounts[equipment.rarity] >= 999) {
			// Notices sit at the cursor's grid cell in 18-unit steps; with 5 columns, cursor 7 is
			// column 2, row 1, giving (36, 18).
			GameState.showNotice(this.target, NS[0], (this.target.cursor % this.target.columns) * 18, (this.target.cursor / this.target.columns) * 18);
			return;
		}
		// The unit cost comes from the sprite table entry for the rarity, not from the item
		// itself.
		short cost = AssetCache.spriteTable[equipment.rarity].cost;
		if (cost > Game.display.player.gold) {
			GameState.showNotice(this.target, NS[1], (this.target.cursor % this.target.columns) * 18, (this.target.cursor / this.target.columns) * 18);
			return;
		}
		Game.inputDialog.open(NS[2], new QuantityAction(this, index, cost), 0x292 ^ 0x293, 10, true);
		Game.activeDialog = Game.inputDialog;
	}

	private static int lookupValue(final int value) {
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

	private static String[] NS = null;

	static {
		Static.regClass(201);
		cinitclone();
	}

	public static void cinitclone() {
		NS = new String[3];
		decodeStrings("", 0xAF63, NS, 0);
		"".toCharArray()[4] ^= 22143;
	}

	// XOR-decodes a table of length-prefixed strings into the given array
	private static void decodeStrings(final String encoded, final int key, final String[] table, final int offset) {
        // Each char is XORed with the key combined with one of seven masks, chosen by position
        // modulo 7.
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask = 0x0 ^ 0x0;
            switch (i % 7) {
                case 0:
                    mask = 38968;
                    break;
                case 1:
                    mask = 36602;
                    break;
                case 2:
                    mask = 25841;
                    break;
                case 3:
                    mask = 57774;
                    break;
                case 4:
                    mask = 27453;
                    break;
                case 5:
                    mask = 839;
                    break;
                default:
                    mask = 52457;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (mask ^ key));
        }
        // The result is read as records of a length char followed by that many chars, each stored
        // interned in consecutive slots from offset.
        for (int j = 0, slot = offset; j < chars.length; ++j, ++slot) {
            table[slot] = new String(chars, j + 1, chars[j]).intern();
            j += chars[j];
        }
    }

}
