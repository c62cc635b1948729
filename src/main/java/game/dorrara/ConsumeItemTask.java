/*
 * Moves one unit of an inventory item into the game state's selected list. While fewer than six
 * entries are selected and the item cap is not reached, it takes one from the source, drops the
 * source from inventory at zero and appends a new template of the same type. It then adds one to
 * the first selected entry of that type, drops selected entries whose count is 0, and appends a
 * copy with count 1 when no entry matched.
 */
package game.dorrara;

import b.Static;

public final class ConsumeItemTask implements Action {

	public ConsumeItemTask(GameState gamestate, ItemTemplate itemtemplate) {
		instance = gamestate;
		entry = itemtemplate;
	}

	public final void perform() {

		if (instance.selectedItems.size() < 6) {

			// Hitting the cap shows the message and returns before anything changes.
			if (instance.countItems(false) >= GameState.maxItems) {
				Game.showMessage(messages[0]);
				return;
			}

			// Decremented before the check, so a source with count 1 leaves the inventory.
			entry.count -= 1;

			if (entry.count <= 0) {
				instance.inventory.removeElement(entry);
			}

			ItemTemplate materials = new ItemTemplate(entry.subId);
			materials.typeId = entry.typeId;

			instance.selectedItems.addElement(materials);
		}

		boolean success = false;

		// Read after the possible append, so the template just added can be the entry that gets
		// bumped below.
		int matsSize = instance.selectedItems.size();

		for (int slot = 0; slot < matsSize; slot++) {
			ItemTemplate mat = (ItemTemplate) instance.selectedItems.elementAt(slot);

			if (mat.typeId == entry.typeId) {
				mat.count += 1;

				success = true;
				break;
			}
		}

		for (int slot = 0; slot < matsSize; slot++) {
			ItemTemplate mat = (ItemTemplate) instance.selectedItems.elementAt(slot);

			// Subtraction binds tighter than XOR, so this compares against 0 ^ 0, which is 0.
			if (mat.count == 24 - 24 ^ 67 - 67) {
				instance.selectedItems.removeElement(mat);
			}

		}

		if (!success) {
			ItemTemplate newMats = new ItemTemplate(entry.typeId);
			ItemTemplate.copyInto(entry, newMats);
			// Evaluates as 1 ^ 0, so the new entry starts at count 1.
			newMats.count = 2 - 1 ^ 4 - 4;

			instance.selectedItems.addElement(newMats);
		}
	}

	public static void initStrings()
	{
		messages = new String[1];
		decodeInto("", 18755, messages, 0);
		"".toCharArray()[3] ^= 0x4611;
		final int agShort = 0x706c << 16 | 5686;
	}

	private static int mapCode(int code) {
		switch (code) {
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

	public static void clears()
	{
	}

	/**
	 * Same scheme as elsewhere: XOR each char with key XOR a position mask, then read
	 * length-prefixed strings into arr from startIdx.
	 */
	private static void decodeInto(String s, int key, String[] arr, int startIdx) {
		char[] chars = s.toCharArray();
		int i = 0;
		while (i < chars.length) {
			int mask = switch (i % 7) {
			case 0 -> 0xf83a;
			case 1 -> 0xf901;
			case 2 -> 0x16c4;
			case 3 -> 0x68a8;
			case 4 -> 0xb6c5;
			case 5 -> 0x8836;
			default -> 0xab4d;
			};
			chars[i] ^= (key ^ mask);
			i++;
		}

		int pos = 2 % 2;

		int strIdx = startIdx;

		while (pos < chars.length) {
			int len = chars[pos++];
			arr[strIdx] = new String(chars, pos, len).intern();
			pos += len;
			strIdx++;
		}

	}
	private GameState instance;
	private final ItemTemplate entry;
	private static String[] messages;
	static
	{
		// Fills messages at class load, before any perform call.
		Static.regClass(98);
		initStrings();
	}
}
