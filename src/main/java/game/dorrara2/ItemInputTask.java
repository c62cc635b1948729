/*
 * Applies a number typed into the shared input box to one item slot on a game context. Empty input
 * does nothing, and a negative number is dropped without a message. A non-numeric value, or any
 * exception raised while applying it, shows the first entry of the one-slot string table that is
 * filled during class initialization.
 */
package game.dorrara2;

import c.Static;

public final class ItemInputTask implements Command2 {

	private GameContext screen;
	private final Unit item;
	private final short slot;
	private static String[] stringTable;

	/**
	 * Returns 1 to 5 unchanged and 0 for anything else.
	 */
	private static int mapIndex(int value) {
		switch (value) {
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
		}
		return 0;
	}

	public ItemInputTask(GameContext screen, Unit item, short slot) {
		this.screen = screen;
		this.item = item;
		this.slot = slot;
	}

	public final void execute() {
		try {
			String text = Game.inputBox.field.getText();
			if (!text.equals("")) {
				int value;
				// For example, "12" calls applyItem with 12, "-3" returns here without a message,
				// and "abc" throws a NumberFormatException that the catch below handles.
				if ((value = Integer.parseInt(text)) < 0) {
					return;
				}

				screen.applyItem(item, slot, value, true);
			}
		} catch (Exception e) {
			Game.showMessage(stringTable[0]);
		}

	}

	static {
		Static.regClass(152);
		cinitclone();
	}

	// unmasks the source, then splits it into length-prefixed strings
	private static void decodeStrings(String packed, int key, String[] table, int offset) {
		char[] chars = packed.toCharArray();

		for (int pos = 0; pos < chars.length; pos++) {
			int mask;

			switch (pos % 7) {
			case 0:
				mask = 55363;
				break;
			case 1:
				mask = 5478;
				break;
			case 2:
				mask = 25224;
				break;
			case 3:
				mask = 32719;
				break;
			case 4:
				mask = 23709;
				break;
			case 5:
				mask = 38925;
				break;
			default:
				mask = 45242;
			}

			chars[pos] = (char) (chars[pos] ^ key ^ mask);
		}

		int pos = 0;
		int slot = offset;

		while (pos < chars.length) {
			// The first unmasked char of each record is its length, so the next record starts
			// right after that many chars.
			int length = chars[pos++];
			table[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}

	}

	public static void cinitclone() {
		stringTable = new String[1];
		String packed = "";
		int key = 42344;
		decodeStrings(packed, key, stringTable, 0);
		char[] chars = packed.toCharArray();
		short index = 6;
		chars[index] = (char) (chars[index] ^ 1955);
		int marker = 3358 << 16 | 1008;
	}

	public static void clears() {
	}
}
