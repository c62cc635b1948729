/*
 * Command that turns a typed purchase count into a confirmation prompt. It parses the shared input
 * dialog's text, drops negative counts without a message, and compares the total price, item
 * quantity times count, against the player's gold when rarity is 0 or gems when rarity is 1. If
 * funds fall short a message is drawn on the slot's map; otherwise a confirmation is shown whose
 * accept command, BuyItemCommand, carries this command, the product, index, count and item.
 */
package game.dorrara2;

import c.Static;

public final class PurchaseCommand2 implements Command2 {
	public final TileClickTask slot;
	private final ItemInfo item;
	private final ItemInfo product;
	private final int index;
	private static String[] strings;

	static{
		Static.regClass(183);
		cinitclone();
	}

	public PurchaseCommand2(TileClickTask task, ItemInfo item, ItemInfo product, int index) {
		this.slot = task;
		this.item = item;
		this.product = product;
		this.index = index;
	}

	@Override
	public final void execute() {
		try {
			int parseInt = Integer.parseInt(Game.inputDialog.textField.getText());
			if (parseInt < 0) {
				return;
			}
			// Example: quantity 50 and count 3 give 150; with 120 gold and rarity 0 this branch is
			// taken. Any rarity other than 0 or 1 passes both checks.
			if ((this.item.rarity == 0 && this.item.quantity * parseInt > Game.display.player.gold) || (this.item.rarity == 1 && this.item.quantity * parseInt > Game.display.player.gems)) {
				// Position comes from mapWidth and engine at 18 pixels per cell: mapWidth 23 and
				// engine 10 give column 3 and row 2, so x 54 and y 36.
				GameContext.showMessageAt(this.slot.map, strings[0], this.slot.map.mapWidth % this.slot.map.engine * 18, this.slot.map.mapWidth / this.slot.map.engine * 18);
			} else {
				Game.showConfirm(new StringBuffer(strings[1]).append(parseInt).append(strings[2]).append(this.item.name).append(strings[3]).append(this.item.quantity * parseInt).append(this.item.rarity == 0 ? strings[4] : strings[5]).append(strings[6]).toString(), new BuyItemCommand(this, this.product, this.index, parseInt, this.item));
			}
		} catch (Exception e) {
			// Reached on unparsable input and on any failure in the branches above, including
			// division by an engine of 0.
			Game.showMessage(strings[7]);
		}
	}

	private static int keyFor(final int k){
		switch (k){
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

	// Unmasks the packed text, then splits it into length-prefixed entries starting at the given slot.
	private static void decodeStrings(String packed, int key, String[] target, int offset) {
		char[] chars = packed.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 0x582E;
					break;
				case 1:
					mask = 0x3396;
					break;
				case 2:
					mask = 0x3154;
					break;
				case 3:
					mask = 0x2DA5;
					break;
				case 4:
					mask = 0xEBA3;
					break;
				case 5:
					mask = 0xE056;
					break;
				default:
					mask = 0xB84A;
					break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int slot = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	public static void cinitclone() {
		strings = new String[8];
		decodeStrings("", 0xF55, strings, 0);
		"".toCharArray()[4] ^= 23647;
		int seed = 0x11A9488D;
	}

	public static void clears() {}
}
