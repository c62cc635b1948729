/*
 * Menu action that selects an inventory item by the board's cursor, checks two player limits, and
 * then either opens a confirmation prompt that carries an ElementAddTask or shows a short message
 * at the cursor's grid cell. The static block registers the class and fills stringTable, which a()
 * reads for all of its message texts.
 */
package dorrara.game;

import i.Static;

public final class ActionTask2 implements MenuAction {

	/**
	 * Screen whose cursor and column count drive both the item lookup and the placement of the
	 * message.
	 */
	public final ActorSprite2 board;
	/**
	 * -1 means the cursor indexes the whole item list; any other value counts only items whose
	 * template sizeX equals it.
	 */
	private final int slot;
	private static String[] stringTable;

	static {
		Static.regClass(115);
		// Fills stringTable before any a() call reads its entries.
		cinitclone();
	}

	public ActionTask2(ActorSprite2 screen, int slot) {
		board = screen;
		this.slot = slot;
	}

	public final void a() {
		this.board.reset();
		// Once the board's queue is full, nothing is selected or shown.
		if (ActorSprite2.isQueueFull(this.board)) {
			return;
		}
		InventoryItem item = null;
		int match = 0;
		// Filtered case: the cursor counts matching items only. With slot 2, cursor 1 and template
		// sizes 2, 3, 2, the first item raises match to 1, the second is skipped, and the third is
		// taken.
		if (slot != -1) {
			int count = Game.display.items.size();
			for (int i = 0; i < count; i++) {
				InventoryItem candidate = (InventoryItem) Game.display.items.elementAt(i);
				SkillDef def = GameResources.findTemplate(candidate.templateId);
				if (def.sizeX == this.slot) {
					if (match == this.board.cursor) {
						item = candidate;
						break;
					}
					match++;
				}
			}
		} else
			item = (InventoryItem) Game.display.items.elementAt(this.board.cursor);
		// The item limit is 42 times animId, so with animId 2 the first message appears at 84
		// items. Messages are placed on an 18-pixel grid: with 5 columns and cursor 7, that is
		// (2*18, 1*18) = (36, 18).
		if (!(Game.display.player.countItems() >= 42 * Game.display.player.animId)) {
			SkillDef def = GameResources.findTemplate(item.templateId);
			// The prompt opens only when the template's index is at most the player's lastTick;
			// otherwise the second message is shown.
			if (!(def.index > Game.display.player.lastTick)) {
				String string;
				// flags picks the message pair that frames the name and index: one pair when it is
				// 0, the other for any other value.
				if (def.flags == 0)
					string = new StringBuffer(stringTable[2]).append(def.name).append(stringTable[3]).append(def.index).append(stringTable[4]).toString();
				else
					string = new StringBuffer(stringTable[5]).append(def.name).append(stringTable[3]).append(def.index).append(stringTable[6]).toString();
				Game.showPrompt(string, new ElementAddTask(this, def, item));
			} else
				ActorSprite2.showText(this.board, stringTable[1], (board.cursor % board.columns) * 18, (board.cursor / board.columns) * 18);
		} else
			ActorSprite2.showText(board, stringTable[0], (board.cursor % board.columns) * 18, (board.cursor / board.columns) * 18);
	}

	private static int switchValueA(int i) {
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
		// Each char is XORed with the key and with one of seven masks chosen by position mod 7.
		// Entries then fill consecutive target slots from start and are interned.
		char[] chars = encoded.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
			case 0:mask = 42127; break;
			case 1:mask = 39390; break;
			case 2:mask = 46038; break;
			case 3:mask = 62669; break;
			case 4:mask = 17484; break;
			case 5:mask = 36436; break;
			default:mask = 54437; break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = start;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		stringTable = new String[7];
		decodeStrings("", 2481, stringTable, 0);
		"".toCharArray()[9] ^= 17923;
	}

	public static void clears() {
	}
}
