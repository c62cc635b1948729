package game.dorrara7;

import h.Static;

/**
 * Command that resolves the item under the menu cursor and asks the player
 * to confirm it. An {@code index} of {@code -1} indexes the whole item list;
 * any other value only counts items whose catalog category equals it.
 */
public final class TargetSelectAction implements Command2 {
	/** Menu whose cursor picks the item. */
	public final GameContext selected;
	/** Category to filter by, or {@code -1} for the whole list. */
	private final int index;

	static {
		Static.regClass(118);
		cinitclone();
	}

	/**
	 * Creates the command.
	 *
	 * @param screen the menu whose cursor picks the item
	 * @param index  the category to filter by, or {@code -1}
	 */
	public TargetSelectAction(GameContext screen, int index) {
		this.selected = screen;
		this.index = index;
	}

	/** {@inheritDoc} Asks to confirm the item under the cursor. */
	public final void run3() {
		selected.close();
		if (GameContext.isLocked(selected)) return;
		ItemInfo5 found = null;
		int count = 0;
		if (index == -1) {
			found = (ItemInfo5)GameState.display.items.elementAt(selected.cursor);
		}
		else {
			int n = GameState.display.items.size();
			for (int i = 0; i < n; ++i) {
				ItemInfo5 cand = (ItemInfo5) GameState.display.items.elementAt(i);
				if (Resources.findMapLayer(cand.templateId).category == index) {
					if (count == selected.cursor) {
						found = cand;
						break;
					}
					++count;
				}
			}
		}
		final ItemInfo5 foundI = found;

		ItemCatalog master = Resources.findMapLayer(foundI.templateId);
		String prompt = strings[0];
		GameState.confirm(prompt, new QueueAddTask(this, master, foundI));
	}

	/* ----- Helpers -------------------------------------------------------- */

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
				case 0: mask = 0xde44; break;
				case 1: mask = 0xd308; break;
				case 2: mask = 0x069f; break;
				case 3: mask = 0xabb5; break;
				case 4: mask = 0x551b; break;
				case 5: mask = 0x917f; break;
				default: mask = 0x7bc2; break;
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
		strings = new String[1];
		decodeStrings("", 42586, strings, 0);
		// Touches only a throwaway copy of the packed data.
		"".toCharArray()[9] ^= 0x371d;
	}

	public static void clears() {
	}
}
