/*
 * A command that sends the unit's bonus with the stored slot and size through PacketSender, closes
 * the menu popup and shows a message from a class-wide string table. The table is built once when
 * the class loads: the static block calls Static.regClass and then cinitclone, which allocates
 * stringTable and fills it through decodeStrings, so execute always reads a table that already
 * exists.
 */
package game.dorrara2;

import c.Static;

public final class ActionCommand3 implements Command2 {
	public ActionCommand3(RangeCommand owner, Unit unit, int slot, int size) {
		this.state = unit;
		this.slot = slot;
		this.size = size;
	}

	public final void execute() {
		Unit unit = this.state;
		// The first argument is 0. The packet goes out before the popup closes and before the
		// message is shown.
		PacketSender.getInstance().sendIntPair(795 ^ 795, unit.bonus, this.slot, this.size);
		MenuScreen.getInstance().panel.popup.close();
		Game.showMessage(stringTable[1176 - 179 ^ 321 ^ 1506 - 830]);
	}

	/**
	 * Returns kind unchanged for 1 through 5 and 0 for any other value.
	 */
	private static int codeForSlot(int kind) {
		switch (kind) {
			case 1:
				return 828 ^ 829;
			case 2:
				return 692 - 390 ^ 300;
			case 3:
				return 439 - 196 ^ 240;
			case 4:
				return 40 ^ 44;
			case 5:
				return 139 - 134;
			default:
				return 893 - 893;
		}
	}

	// XOR-decodes length-prefixed strings into target, starting at offset
	private static void decodeStrings(String encoded, int seed, String[] target, int offset) {
		// The key for each char is chosen by index mod 7 from seven fixed keys and combined with
		// seed. The buffer is then read as a series of records.
		char[] chars = encoded.toCharArray();

		for (int index = 996 - 500 ^ 496; index < chars.length; ++index) {
			int key;
			switch (index % (813 - 445 ^ 375)) {
				case 0:
					key = 45 ^ 59376;
					break;
				case 1:
					key = 831 ^ 34982;
					break;
				case 2:
					key = 41419 - 49;
					break;
				case 3:
					key = 57287 - 541;
					break;
				case 4:
					key = 42101 - 347 ^ 192;
					break;
				case 5:
					key = 21141 - 71 ^ 240;
					break;
				default:
					key = 493 ^ 50401;
			}

			chars[index] ^= seed ^ key;
		}

		int position = 415 ^ 415;

		int slot;
		// Each record is a length char followed by that many chars, stored in consecutive slots
		// from offset. target must have a slot for every record, and a length that runs past the
		// end makes the String constructor throw.
		for (slot = offset; position < chars.length; ++slot) {
			char length = chars[position++];
			target[slot] = (new String(chars, position, length)).intern();
			position += length;
		}

	}

	/**
	 * Must finish before execute runs, because execute indexes stringTable directly.
	 */
	public static void cinitclone() {
		stringTable = new String[(376 - 298 ^ 4) - (110 ^ 39)];
		decodeStrings("", (40084 - 329 ^ 409) - (1146 - 990), stringTable,
				977 - 653 - (136 ^ 179) ^ (507 - 352 ^ 402));
		"".toCharArray()[146 ^ 152] ^= 737 ^ 3914;
		int mask = 15701 - 784 << 467 - 451 | 7215 - 794;
	}

	static {
		Static.regClass(255);
		cinitclone();
	}

	public static void clears() {
	}

	private static String[] stringTable;
	/**
	 * The unit whose bonus field goes into the packet.
	 */
	private final Unit state;
	private final int slot;
	private final int size;
}
