/*
 * Handles choosing an item from the display's shop list. After clearing the busy flag and
 * returning if the state is blocked, it finds the collected item with the same slot or appends the
 * chosen one. It refuses with a message at the item's grid cell when the count would reach 999 or
 * the unit's level exceeds the player's maximum. Otherwise it opens the shared dialog with an
 * AmountAction holding the collected position and level, and makes the dialog the active popup.
 */
package game.dorrara4;

import e.Static;

public final class SelectUnitCommand implements Action {
	
	/**
	 * Three-entry message table filled by cinitclone: two refusal messages and the dialog text.
	 */
	private static String[] strings;

	static {
		Static.regClass(201);
		cinitclone();
	}

	public final GameState state;
	public SelectUnitCommand(GameState gameState) {
		state = gameState;
	}

	public final void execute() {
		state.busy = false;
		if (GameState.checkBlocked(state)) {
			return;
		}
		ShopItem item
			= (ShopItem) Game.display.enemies2.elementAt(state.index);
		int price;
		price = 0;
		int slot;
		slot = -1;
		// Looks for an already collected item in the same slot; on a match, price takes the chosen
		// item's price and slot takes that position.
		if (state.collected.size() > 0) {
			int size;
			size = state.collected.size();
			for (int i = 0; i < size; i++) {
				ShopItem check;
				if ((check = (ShopItem) state
						.collected.elementAt(i))
						.slot == item.slot) {
					price = item.price;
					slot = i;
					break;
				}
			}
		}
		// No match, so the item is appended and slot becomes the old size, e.g. 3 collected items
		// give slot 3.
		if (slot == -1) {
			slot = state.collected.size();
			state.collected.addElement(item);
		}
		// price stays 0 for a newly added item, so only a repeated slot adds its price before the
		// check, e.g. price 5 with count 994 gives 999 and is refused.
		if (price + Game.display.player.counts[item.slot]
				>= 999) {
			// The message is placed on an 18-pixel grid from the list index, e.g. index 7 with 5
			// columns gives x 36, y 18.
			GameState.showAt(state, strings[0], (state.index
						% state.columns)
					* 18, (state.index
					/ state.columns)
					* 18);
			return;
		}
		short level;
		if ((level = GameResources.units[item.slot].level)
				> Game.display.player.maxLevel) {
			GameState.showAt(state, strings[1], (state.index
						% state.columns)
					* 18, (state.index
					/ state.columns)
					* 18);
			return;
		}
		Game.dialog.open(strings[2],
				new AmountAction(this, slot, level), 1, 10, true);
		Game.activePopup = Game.dialog;
	}

	private static int lookupValue(int branch) {
		switch (branch) {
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

	/** Decodes the packed string table into {@code outer} starting at {@code startKey}. */
	private static void decodeStrings(String encrypted, final int seed, String[] outer, final int startKey) {
		char[] buffer;
		buffer = encrypted.toCharArray();
		int i;
		i = 0;
		while (i < buffer.length) {
			int mask;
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
			// Each char is XORed with the seed and with one of seven masks chosen by its position
			// modulo 7.
			buffer[i] ^= seed ^ mask;
			i++;
		}
		int key;
		key = 0;
		int list;
		list = startKey;
		while (true) {
			// The decoded buffer is a run of length-prefixed records: one char gives the length,
			// the following chars form the string, and each string goes into the next slot of
			// outer.
			while (key < buffer.length) {
				char len;
				len = buffer[key++];
				outer[list++] = new String(buffer, key, len)
										.intern();
				key += len;
			}
			break;
		}
	}

	public static void cinitclone() {
		strings = new String[3];
		SelectUnitCommand.decodeStrings("", 44899, strings, 0);
		"".toCharArray()[4] ^= 22143;
		int marker = 0x382 << 16 | 31455;
	}

	public static void clears() {}

}
