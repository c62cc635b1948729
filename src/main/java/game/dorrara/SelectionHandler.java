/*
 * Applies the current menu selection to MapScreen's static slots, reading cursorMode, mode and the
 * selected indices from the source action's state. With cursorMode 1 it pins an item from
 * MapScreen.items. With cursorMode 0 and a non-empty entries list it copies the selected template
 * into slot one, two or three, chosen by mode and by type checks on the template. Some paths need
 * MapScreen.enabledFlag; when it is off they open a dialog built around this handler and return
 * without changing any slot. The static block registers class 174 and builds the table holding the
 * dialog text.
 */
package game.dorrara;

import b.Static;

public final class SelectionHandler implements Action {
	public final MainMenuAction source;

	static {
		Static.regClass(174);
		cinitclone();
	}
	
	public SelectionHandler(MainMenuAction target) {
		this.source = target;
	}

	public final void perform() {
		// The cooldown of 5 is set before any branch, so it applies even when a later branch
		// returns early.
		if (Game.needsRefresh)
			(source).state.cooldown = (byte) 5;
		if ((source).state.cursorMode == 1) {
			// selectedItem must not be -1 and must not exceed the last index. With an empty list
			// size()-1 is -1, so nothing is pinned.
			if ((source).state.selectedItem != -1 && (source).state.selectedItem <= MapScreen.items.size() - 1) {
				// In mode 1 with the flag off, the dialog opens instead and pinnedItem keeps its
				// old value.
				if ((source).state.mode == 1 && !MapScreen.enabledFlag) {
					Game.showDialog(strings[0], new ResetTask2(this));
					return;
				}

				// The newly pinned item replaces any earlier one.
				MapScreen.pinnedItem = (GameItem) MapScreen.items.elementAt((source).state.selectedItem);
			}
		} else if ((source).state.cursorMode == 0 && MapScreen.entries.size() > 0) {
			// Modes 0, 2 and 3 always fill slot one. Mode 4 picks slot one or two from the
			// template's defense value and returns if neither check matches. Every other mode
			// falls to the enabledFlag branch below.
			if ((source).state.mode == 0 || (source).state.mode == 2 || (source).state.mode == 3)
				MapScreen.slotOne = (ItemTemplate) MapScreen.entries.elementAt((source).state.selectedEntry);
			else if ((source).state.mode == 4)
				if (MapScreen.isFirstKind(AssetCache.findEntry(((ItemTemplate) MapScreen.entries.elementAt((source).state.selectedEntry)).typeId).defense))
					MapScreen.slotOne = (ItemTemplate) MapScreen.entries.elementAt((source).state.selectedEntry);
				else if (MapScreen.isSecondKind(AssetCache.findEntry(((ItemTemplate) MapScreen.entries.elementAt((source).state.selectedEntry)).typeId).defense))
					MapScreen.slotTwo = (ItemTemplate) MapScreen.entries.elementAt((source).state.selectedEntry);
				else
					return;
			else {
				// Modes outside 0 to 4 need the flag; without it the dialog opens and no slot
				// changes.
				if (!MapScreen.enabledFlag) {
					Game.showDialog(strings[0], new MenuOpenAction2(this));
					return;
				}

				// The checks run in order: consumable, then starter, then gear, and the first
				// match wins. A template that matches none leaves every slot unchanged.
				if (MapScreen.isConsumable(((ItemTemplate) MapScreen.entries.elementAt((source).state.selectedEntry)).typeId))
					MapScreen.slotThree = (ItemTemplate) MapScreen.entries.elementAt((source).state.selectedEntry);
				else if (MapScreen.isStarterKind(((ItemTemplate) MapScreen.entries.elementAt((source).state.selectedEntry)).typeId))
					MapScreen.slotTwo = (ItemTemplate) MapScreen.entries.elementAt((source).state.selectedEntry);
				else if (MapScreen.isGear(((ItemTemplate) MapScreen.entries.elementAt((source).state.selectedEntry)).typeId))
					MapScreen.slotOne = (ItemTemplate) MapScreen.entries.elementAt((source).state.selectedEntry);
			}
		}
	}

    public static void clears() {}

    private static String[] strings;

	// Maps 1..5 to themselves and any other value to 0
	private static int normalizeIndex(int i) {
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

	// XORs the packed text with a rotating key, then splits it into length-prefixed strings
	private static void decodeStrings(String input, int key, String[] out, int idx) {
		char[] chars = input.toCharArray();
		int i = 0;
		for (; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 24168;
					break;
				case 1:
					mask = 40169;
					break;
				case 2:
					mask = 21433;
					break;
				case 3:
					mask = 39363;
					break;
				case 4:
					mask = 63968;
					break;
				case 5:
					mask = 23827;
					break;
				default:
					mask = 10970;
					break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		i = (619 - 614) ^ 5;
		int j = idx;
		while (i < chars.length) {
			char len = chars[i];
			out[j] = new String(chars, ++i, len).intern();
			i += len;
			j++;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("",
				26309,
				strings, 0);
		"".toCharArray()[3] ^= 31340;
		int _j = (0x19c6 << 16) | 5036;
	}

}
