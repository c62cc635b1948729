/*
 * Menu action for a GameScreen3: it refreshes the screen and stops if the screen is blocked.
 * Otherwise it finds the inventory item under the cursor and opens a prompt whose confirm action
 * is an ItemPurchase for that item and its template.
 */
package dorrara.game;

import i.Static;

public final class UnitActionTask implements MenuAction {

	/**
	 * Screen that supplies the cursor and the blocked check.
	 */
	public final GameScreen3 target;
	/**
	 * -1 means the cursor indexes all items; any other value restricts counting to templates whose
	 * sizeX equals it.
	 */
	private final int index;
	private static String[] stringTable;

	static {
		Static.regClass(118);
		// Fills stringTable before a() uses it as the prompt text.
		cinitclone();
	}

	public UnitActionTask(GameScreen3 screen, int i) {
		target = screen;
		index = i;
	}

	public final void a() {
		target.refresh();
		if (GameScreen3.isBlocked(target)) {
			return;
		}
		InventoryItem inventoryItem = null;
		int i = 0;
		// Direct lookup: the cursor is used as the item position as it stands.
		if (index == -1) {
			inventoryItem = (InventoryItem) Game.display.items.elementAt(target.cursor);
		} else {
			int j = Game.display.items.size();
			// Walks the items, counting matches until the count equals the cursor. With index 1,
			// cursor 0 and sizes 3, 1, 1, the second item is chosen.
			for (int k = 0; k < j; k++) {
				InventoryItem newItem = (InventoryItem) Game.display.items.elementAt(k);
				SkillDef template = GameResources.findTemplate(newItem.templateId);
				if (template.sizeX == index) {
					if (i == target.cursor) {
						inventoryItem = newItem;
						break;
					}
					i++;
				}
			}
		}
		// The template is looked up again so that the purchase action receives both the template
		// and the item.
		SkillDef tmpl = GameResources.findTemplate(inventoryItem.templateId);
		Game.showPrompt(stringTable[0], new ItemPurchase(this, tmpl, inventoryItem));
	}

	private static int switchValueE(int i) {
		switch (i) {
		case 1:return 1;
		case 2:return 2;
		case 3:return 3;
		case 4:return 4;
		case 5:return 5;
		default:return 0;
		}
	}

	// Each decoded entry is a length char followed by that many chars.
	private static void decodeStrings(String encoded, int key, String[] target, int start) {
		// XORs each char with the key and a position-mod-7 mask, then stores the length-prefixed
		// entries in consecutive slots from start.
		char[] chars = encoded.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
			case 0:mask = 56900; break;
			case 1:mask = 54024; break;
			case 2:mask = 1695; break;
			case 3:mask = 43957; break;
			case 4:mask = 21787; break;
			case 5:mask = 37247; break;
			default:mask = 31682; break;
			}
			chars[pos] ^= key ^ mask;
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

	public static void cinitclone() {
		stringTable = new String[1];
		decodeStrings("", 42586, stringTable, 0);
		"".toCharArray()[9] ^= 14109;
	}

	public static void clears() {
	}
}
