/*
 * Stores an entry chosen for a BattleUnit's unit into ItemListScreen2's static fields. The unit's
 * kind and mode decide which list the entry comes from and which field receives it. Kind 1 reads
 * slots into selectedSlot. Kind 0 reads entries into useCommand, equippedItem or pickedC. In some
 * modes, when ItemListScreen2 is disabled, it shows a prompt instead, and the prompt's follow-up
 * command gets this handler.
 */
package game.dorrara3;

import d.Static;

public final class SelectionHandler implements Action {
	public final BattleUnit state;
	private static String[] strings;
	static {
		Static.regClass(174);
		cinitclone();
	}

	public SelectionHandler(BattleUnit state) {
		this.state = state;
	}

	/**
	 * When Game2.markOnSelect is set, the unit's marker becomes 5 before any kind is checked.
	 */
	public final void execute() {
		if (Game2.markOnSelect)
			this.state.unit.marker = (byte) 5;
		// Kind 1 acts only on an index that is not -1 and is at most slots.size() - 1. With 3
		// slots, for example, index 3 is ignored.
		if (this.state.unit.kind == 1) {
			if (this.state.unit.index != -1
					&& this.state.unit.index <= ItemListScreen2.slots.size() - 1) {
				// Mode 1 needs ItemListScreen2.enabled; otherwise a prompt is shown with a
				// FlushCommand2 that holds this handler.
				if (this.state.unit.mode == 1) {
					if (ItemListScreen2.enabled) {
						ItemListScreen2.selectedSlot = (ItemEntry) ItemListScreen2.slots
								.elementAt(this.state.unit.index);
					} else {
						Game2.showPrompt(
								strings[0],
								new FlushCommand2(this));
					}
				} else {
					ItemListScreen2.selectedSlot = (ItemEntry) ItemListScreen2.slots
							.elementAt(this.state.unit.index);
				}
			}
		} else if (this.state.unit.kind == 0 && ItemListScreen2.entries.size() > 0) {
			// Modes 0, 2 and 3 always record the entry as useCommand.
			if (this.state.unit.mode == 0 || this.state.unit.mode == 2
					|| this.state.unit.mode == 3) {
				ItemListScreen2.useCommand = (InventoryEntry) ItemListScreen2.entries
						.elementAt(this.state.unit.selectedIndex);
	
			} else if (this.state.unit.mode == 4) {

				// In mode 4 the entry's item is looked up and its enabled value is checked. Use
				// wins over equip, and if neither check passes nothing is recorded.
				final InventoryEntry entry = (InventoryEntry) ItemListScreen2.entries
						.elementAt(this.state.unit.selectedIndex);
				final Item5 sprite = Resources.findSprite(entry.itemId);
				if (ItemListScreen2.canUse(sprite.enabled)) {
					ItemListScreen2.useCommand = entry;
				} else if (ItemListScreen2.canEquip(sprite.enabled)) {
					ItemListScreen2.equippedItem = entry;
				}
			} else if (ItemListScreen2.enabled) {
				// Reached for modes other than 0, 2, 3 and 4 while enabled. It tries pick, then
				// equip, then use, and stops at the first check that passes.
				final InventoryEntry entry = (InventoryEntry) ItemListScreen2.entries
						.elementAt(this.state.unit.selectedIndex);
				if (ItemListScreen2.canPick(entry.itemId)) {
					ItemListScreen2.pickedC = entry;
				} else {
					if (ItemListScreen2.canEquipItem(entry.itemId)) {
						ItemListScreen2.equippedItem = entry;
					} else if (ItemListScreen2.canUseItem(entry.itemId)) {
						ItemListScreen2.useCommand = entry;
					}

				}

			} else {
				// The same first string serves as the prompt text here as in the kind 1 branch,
				// but the follow-up here is a GameStateCommand.
				Game2.showPrompt(
						strings[0],
						new GameStateCommand(this));
			}
		}

	}

	/**
	 * Identity for 1 through 5 and 0 for every other input.
	 */
	private static int lookupValue(int i) {
		if (i == 1) {
			return 1;
		}
		if (i == 2) {
			return 2;
		}
		if (i == 3) {
			return 3;
		}
		if (i == 4) {
			return 4;
		}
		if (i == 5) {
			return 5;
		}
		return 0;
	}

	/**
	 * XORs every char with value and a constant cycling over seven positions by index. It then
	 * splits the result into entries stored in arr from startIdx; a length that overruns the chars
	 * throws.
	 */
	private static void decodeStrings(String key, int value, String[] arr, int startIdx) {
		char[] chars = key.toCharArray();
		for (int i = 137 - 37 ^ 327 - 227; i < chars.length; i++) {
			int n;
			switch (i % (830 - 823)) {
			case 0: {
				n = 24168;
				break;
			}
			case 1: {
				n = 40169;
				break;
			}
			case 2: {
				n = 21433;
				break;
			}
			case 3: {
				n = 39363;
				break;
			}
			case 4: {
				n = 63968;
				break;
			}
			case 5: {
				n = 23827;
				break;
			}
			default: {
				n = 10970;
				break;
			}
			}
			chars[i] ^= value ^ n;
		}
		// each entry is a length char followed by that many chars
		int n2 = 0;
		int n3 = startIdx;
		while (n2 < chars.length) {
			int n4 = chars[n2++];
			arr[n3] = new String(chars, n2, n4).intern();
			n2 += n4;
			++n3;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 26309, strings, 0);
		"".toCharArray()[3] ^= 31340;
		int n = (6598 << 16) | 5036;
	}

	public static void clears() {
	}
}
