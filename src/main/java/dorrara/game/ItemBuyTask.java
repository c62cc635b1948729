/*
 * Handles a buy choice from a shop grid: it finds the chosen InventoryItem in Game.display.items,
 * checks inventory space and gold, then asks for confirmation with a BuildAction that carries out
 * the purchase. The target's mapWidth is the selected cell index and engine is the grid's column
 * count. The static block registers the class and fills the seven-entry string table used for tips
 * and the confirm message.
 */
package dorrara.game;

import i.Static;

public final class ItemBuyTask implements MenuAction {
	public final GameState3 target;
	private final int slot;
	private static String[] strings;

	static {
		// Runs once at class load, so strings is filled before any instance can reach perform.
		Static.regClass(24);
		cinitclone();
	}

	public ItemBuyTask(GameState3 target, int slot) {
		this.target = target;
		this.slot = slot;
	}

	public final void perform() {
		target.prepare();
		// prepare always runs first; a busy target ends the action with no tip and no
		// confirmation.
		if (GameState3.isBusy(target)) {
			return;
		}
		InventoryItem item = null;
		int counter = 0;
		// With a slot filter, mapWidth counts only items whose template sizeX equals slot, so
		// mapWidth 2 picks the third match; if too few match, item stays null.
		if (slot != -1) {
			int size = Game.display.items.size();
			for (int i = 0; i < size; i++) {
				InventoryItem candidate;
				SkillDef template;
				if ((template = GameResources
						.findEntryByCode((candidate = (InventoryItem) Game.display.items.elementAt(i)).templateId))
								.sizeX == slot) {
					if (counter == target.mapWidth) {
						item = candidate;
						break;
					}
					counter++;
				}
			}
		} else {
			// Slot -1 means no filter: mapWidth indexes the item list directly.
			item = (InventoryItem) Game.display.items.elementAt(target.mapWidth);
		}
		InventoryItem selected = item;
		// Space runs out once used slots reach 42 per unit of playerX.engine; tips are drawn at
		// the selected cell, 18 pixels per cell, so cell 7 in a 5-wide grid sits at 36,18.
		if (Game.display.playerX.getUsedSlots() >= 42 * Game.display.playerX.engine) {
			GameState3.showTip(target, strings[0], target.mapWidth % target.engine * 18,
					target.mapWidth / target.engine * 18);
			return;
		}
		SkillDef template;
		// template.index serves as the price and is compared with the player's gold.
		if ((template = GameResources.findEntryByCode(item.templateId)).index > Game.display.playerX.gold) {
			GameState3.showTip(target, strings[1], target.mapWidth % target.engine * 18,
					target.mapWidth / target.engine * 18);
			return;
		}
		Object placeholder = null;
		String message;
		// flags 0 and nonzero pick different opening and closing strings around the shared name
		// and price parts.
		if (template.flags == 0) {
			message = new StringBuffer(strings[2]).append(template.name)
					.append(strings[3]).append(template.index)
					.append(strings[4]).toString();
		} else {
			message = new StringBuffer(strings[5]).append(template.name)
					.append(strings[3]).append(template.index)
					.append(strings[6]).toString();
		}
		Game.showConfirm(message, new BuildAction(this, template, selected));
	}

	private static int selectBuyCode(int code) {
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

	// Unmasks the packed string table and splits it into length-prefixed entries.
	private static void decryptStrings(String encoded, int key, String[] out, int offset) {
		// Each char is masked with key combined with a constant chosen by its position mod 7, so
		// the mask pattern repeats every seven chars.
		char[] chars = encoded.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int keyPart;
			switch (pos % 7) {
			case 0:
				keyPart = 3243;
				break;
			case 1:
				keyPart = 13138;
				break;
			case 2:
				keyPart = 42632;
				break;
			case 3:
				keyPart = 21971;
				break;
			case 4:
				keyPart = 53146;
				break;
			case 5:
				keyPart = 9848;
				break;
			default:
				keyPart = 48037;
				break;
			}
			chars[pos] ^= key ^ keyPart;
		}
		// Entries fill out from offset upward and are interned; a length running past the end
		// makes the String constructor throw.
		int pos = 0;
		int outIdx = offset;
		while (pos < chars.length) {
			char len = chars[pos];
			pos++;
			out[outIdx] = new String(chars, pos, len).intern();
			pos += len;
			outIdx++;
		}
	}

	public static void cinitclone() {
		// Seven slots, matching strings[0] through strings[6] read by perform.
		strings = new String[7];
		decryptStrings("", 53769, strings, 0);
		"".toCharArray()[8] ^= 31351;
		int value = 29465 << 16 | 6703;
	}

	public static void clears() {
	}
}
