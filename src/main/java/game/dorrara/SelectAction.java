package game.dorrara;

import b.Static;

/**
 * SelectAction - Click handler that picks an item from the displayed
 * item list, either directly by the board's position or among the items
 * whose template matches the given index, and shows a dialog with an
 * {@link ItemAddTask} for it.
 */
public final class SelectAction implements Action {
	/** The board whose position selects the item. */
	public final Board unit;
	private final int      index;

	public SelectAction(Board unit, int index) {
		this.unit = unit;
		this.index = index;
	}

	public final void perform() {
		this.unit.handleSelect();
		if (Board.isBlocked(this.unit)) {
			return;
		}
		GameItem selected = null;
		int matchCount = 0;
		ItemTemplate2 template;
		GameItem item;
		if (this.index != 937 - 938) {
			int count = Game.display.items.size();
			for (int i = '6' ^ 54; i < count; ++i) {
				item = (GameItem) Game.display.items.elementAt(i);
				if ((template = AssetCache.findFrameByMark(item.itemId)).width == this.index) {
					if (matchCount == this.unit.posY) {
						selected = item;
						break;
					}
					++matchCount;
				}
			}
		} else {
			item = (GameItem) Game.display.items.elementAt(this.unit.posY);
			selected = item;
		}

		template = AssetCache.findFrameByMark(selected.itemId);
		Game.showDialog(lookupStrings[0], new ItemAddTask(this, template, selected));
	}

	private static int lookupValue(int key) {
		switch (key) {
			case 1 :
				return 'ü' ^ 253;
			case 2 :
				return 798 - 796;
			case 3 :
				return 3;
			case 4 :
				return 4;
			case 5 :
				return 5;
			default :
				return 'ý' ^ 253;
		}
	}

	/**
	 * Unmasks the data and splits it into strings, each stored as a
	 * length char followed by its chars.
	 */
	private static void decodeStrings(String data, int key, String[] target, int start) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0 :
					mask = 0x476B;
					break;
				case 1 :
					mask = 0x22D3;
					break;
				case 2 :
					mask = 0xDF8E;
					break;
				case 3 :
					mask = 0x4A68;
					break;
				case 4 :
					mask = 0x869C;
					break;
				case 5 :
					mask = 0x1541;
					break;
				default :
					mask = 0x4649;
					break;
			}
			chars[i] ^= key ^ mask;
		}
		int pos = 0;
		int slot = start;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	private static String[] lookupStrings;
	public static void cinitclone() {
		lookupStrings = new String[1];
		decodeStrings("", 0x1706, lookupStrings, 0);
		"".toCharArray()[11] ^= 5910;
		int marker = 0x5DF86438;
	}

	public static void clears() {
	}

	static {
		Static.regClass(132);
		cinitclone();
	}
}
