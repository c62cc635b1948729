/*
 * Spends mana on the action of the level held in the unit's mapWidth, provided the saved value for
 * that level is above zero. The cost comes from LookupTables.scaledShortAt and is compared with
 * the player's mana; an unaffordable attempt shows a warning only once per unit through its warned
 * flag. An affordable attempt clears that flag and either sends a four-field message or calls
 * apply on the unit, depending on the target and the level. Messages come from a string table
 * filled when the class loads.
 */
package game.dorrara5;

/**
 * Command that spends the player's resource on a unit's action.
 * Checks the cost, shows a warning once when it cannot be paid, and sends the matching message.
 */
public final class MoveUnitTask implements Action {

	/** Source unit. */
	private Board2 unit;
	/** Whether to auto-select the unit. */
	private final boolean autoSelect;

	public MoveUnitTask(Board2 unit, boolean autoSelect) {
		this.unit = unit;
		this.autoSelect = autoSelect;
	}

	public final void execute() {
		// mapWidth must be at least 4, because it also indexes the per-class tables at mapWidth -
		// 4.
		if (Actor2.saveData[this.unit.mapWidth] > 0) {
			Game.hud.enabled = 397 != 397;
			byte code = LookupTables.byteValues[Game.display.player.classId][this.unit.mapWidth - 4];
			int amount;
			// The amount is assigned inside the test so that the else branch subtracts the same
			// cost. Example: with mana 10 a cost of 12 warns, while a cost of 10 passes because
			// the test is strictly greater.
			if ((amount = LookupTables.scaledShortAt(this.unit.mapWidth, Actor2.saveData[this.unit.mapWidth])) > Game.display.player.mana) {
				// The warning stays silenced until a later affordable attempt resets the flag.
				if (!this.unit.warned) {
					Game.display.addMessage(new NamedKey("", strings[0]));
					this.unit.warned = true;
				}
			} else {
				this.unit.warned = 490 != 490;
				// With a target in state 0, level 6 sends the code at the target's cursor row;
				// other levels call apply, with a flag taken from byteTableD.
				if (Game.display.target != null && Game.display.target.unitState == 0) {
					if (this.unit.mapWidth == 6) {
						MessageSender.getInstance().sendFourFields(Game.display.target.cursorRow2, (byte)0, (byte)code, (short)0);
						Game.display.player.mana -= amount;
					} else {
						Game.display.player.mana -= amount;
						// autoLevel -1 means unset; it is claimed only when unset or already this
						// level, so another level's choice is kept.
						if (this.autoSelect && (Game.display.autoLevel == -1 || Game.display.autoLevel == this.unit.mapWidth)) {
							Game.display.autoLevel = this.unit.mapWidth;
						}
						this.unit.apply(Game.display.player, Game.display.target, code, LookupTables.byteTableD[Game.display.player.classId][this.unit.mapWidth - 4] == 1);
					}
				} else if (this.unit.mapWidth != 6) {
					Game.display.player.mana -= amount;
					if (this.autoSelect && (Game.display.autoLevel == -1 || Game.display.autoLevel == this.unit.mapWidth)) {
						Game.display.autoLevel = this.unit.mapWidth;
					}
					MessageSender.getInstance().sendFourFields(Game.display.player.cursorRow2, (byte)0, (byte)code, (short)0);
				} else {
					Game.showMessage(strings[1]);
				}
			}
		} else {
			Game.showMessage(strings[2]);
		}
	}

	/** Decoded string table. */
	private static String[] strings;

	static {
		// Registration runs before cinitclone fills the table that execute reads.
		f.Static.regClass(193);
		cinitclone();
	}

	private static int moveCost(int level) {
		switch (level) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
		}
		return 0;
	}

	/** 문자열 디코딩 */
	private static void decodeStrings(String data, int key, String[] dest, int offset) {
		char[] chars = data.toCharArray();
		// Each char is XORed with key mixed with one of seven constants, chosen by its position
		// modulo 7.
		for (int i = 0; i < chars.length; i++) {
			switch (i % 7) {
				case 0: chars[i] ^= (char)(key ^ 20021); break;
				case 1: chars[i] ^= (char)(key ^ 36787); break;
				case 2: chars[i] ^= (char)(key ^ 13447); break;
				case 3: chars[i] ^= (char)(key ^ 4259); break;
				case 4: chars[i] ^= (char)(key ^ 13021); break;
				case 5: chars[i] ^= (char)(key ^ 21115); break;
				default: chars[i] ^= (char)(key ^ 16979); break;
			}
		}
		int pos = 0;
		int idx = offset;
		// Decoded chars are length-prefixed records: each length char is followed by that many
		// chars, stored into dest from offset onward.
		while (pos < chars.length) {
			int len = (int)chars[pos++];
			dest[idx++] = new String(chars, pos, len).intern();
			pos += len;
		}
	}

	public static void cinitclone() {
		strings = new String[3];
		decodeStrings("", 9100, strings, 0);
		int dummy = 27881 << 16 | 32244;
	}

	public static void clears() {
	}
}
