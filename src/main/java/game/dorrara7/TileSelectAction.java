package game.dorrara7;

import h.Static;

/**
 * Command that asks the player to confirm buying the item under the menu
 * cursor. A {@code mode} of {@code -1} indexes the whole item list; any other
 * value only counts items whose catalog category equals {@code mode}.
 *
 * <p>Shows a notice instead when the inventory is full or the price exceeds
 * the player's gold.
 */
public final class TileSelectAction implements Command2 {
	/** Menu whose cursor picks the item. */
	public final ActionMenu2 target;
	/** Category to filter by, or {@code -1} for the whole list. */
	private final int mode;

	static {
		Static.regClass(115);
		cinitclone();
	}

	/**
	 * Creates the command.
	 *
	 * @param menu the menu whose cursor picks the item
	 * @param mode the category to filter by, or {@code -1} for the whole list
	 */
	public TileSelectAction(ActionMenu2 menu, int mode) {
		this.target = menu;
		this.mode = mode;
	}

	/** {@inheritDoc} Asks to confirm buying the item under the cursor. */
	public final void run3() {
		target.close();
		if (ActionMenu2.isLocked(target)) return;
		ItemInfo5 it = null;
		int count = 0;
		if (mode == -1) {
			it = (ItemInfo5) GameState.display.items.elementAt(target.cursor);
		}
		else {
			int n = GameState.display.items.size();
			for (int i = 0; i < n; ++i) {
				ItemInfo5 cand = (ItemInfo5) GameState.display.items.elementAt(i);
				ItemCatalog t = Resources.findMapLayer(cand.templateId);
				if (t.category == mode) {
					if (count == target.cursor) {
						it = cand;
						break;
					}
					++count;
				}
			}
		}
		ItemInfo5 found = it;

		// Inventory capacity check: 42 items per bag.
		if (GameState.display.player.itemCount() >= GameState.display.player.bagCount * 42) {
			ActionMenu2.showNotice(target, strings[0], target.cursor % target.columns * 18, target.cursor / target.columns * 18);
			return;
		}
		// Gold check.
		ItemCatalog master = Resources.findMapLayer(found.templateId);
		if (master.price > GameState.display.player.gold) {
			ActionMenu2.showNotice(target, strings[1], target.cursor % target.columns * 18, target.cursor / target.columns * 18);
			return;
		}

		// Ask for confirmation; EnqueueTask handles the answer.
		String prompt;
		if (master.priceType == 0) {
			prompt = new StringBuffer(strings[2]).append(master.itemName).append(strings[3]).append(master.price).append(strings[4]).toString();
		} else {
			prompt = new StringBuffer(strings[5]).append(master.itemName).append(strings[3]).append(master.price).append(strings[6]).toString();
		}
		GameState.confirm(prompt, new EnqueueTask(this, master, found));
	}

	/* ------------------------------------------------------------------------
	 * String table decoding.
	 * ---------------------------------------------------------------------- */

	/** Returns {@code code} for 1 to 5, otherwise 0. */
	private static int codeOf(int code) {
		switch (code) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

	/** Decoded string table. */
	private static String[] strings;
	private static void decodeStrings(String packed, int key, String[] table, int start) {
		char[] chars = packed.toCharArray();
		for (int i = 0; i < chars.length; ++i) {
			int mask;
			switch (i % 7) {
				case 0: mask = 0xa48f; break;
				case 1: mask = 0x99de; break;
				case 2: mask = 0xb3d6; break;
				case 3: mask = 0xf4cd; break;
				case 4: mask = 0x444c; break;
				case 5: mask = 0x8e54; break;
				default: mask = 0xd4a5; break;
			}
			chars[i] ^= key ^ mask;
		}
		// Each entry is a length char followed by that many chars.
		for (int i = 0, idx = start; i < chars.length; ++idx) {
			int len = (int)chars[i];
			++i;
			table[idx] = new String(chars, i, len).intern();
			i += len;
		}
	}

	public static void cinitclone() {
		strings = new String[7];
		decodeStrings("", 2481, strings, 0);
		// Touches only a throwaway copy of the packed data.
		"".toCharArray()[9] ^= 0x4603;
	}

	public static void clears() {
	}
}
