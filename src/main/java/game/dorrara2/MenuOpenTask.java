/*
 * Opens a menu on a board: it clears the board's selection and selects the local player in the
 * battle view. It then stores a pending menu element, labelled with the first entry of a one-slot
 * string table, whose action resumes the game through a command bound to this task. The static
 * block at the end of the class still runs at class initialization, so the table is filled before
 * any execute.
 */
package game.dorrara2;

import c.Static;

public final class MenuOpenTask implements Command2 {

	private Board menu;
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

	public MenuOpenTask(Board menu) {
		this.menu = menu;
	}

	public final void execute() {
		menu.clearSelection();
		Game.display.battleView.select((int) Game.display.player.localPlayerId);
		menu.pendingMenu = new Element(stringTable[0], new ResumeGameCommand(this));
	}

	// unmasks the source, then splits it into length-prefixed strings
	private static void decodeStrings(String packed, int key, String[] table, int offset) {
		char[] chars = packed.toCharArray();

		for (int pos = 0; pos < chars.length; pos++) {
			int mask;

			switch (pos % 7) {
			case 0:
				mask = 7971;
				break;
			case 1:
				mask = 12837;
				break;
			case 2:
				mask = 50704;
				break;
			case 3:
				mask = 56087;
				break;
			case 4:
				mask = 52464;
				break;
			case 5:
				mask = 16549;
				break;
			default:
				mask = 21101;
			}

			// XORing again with the same key and mask restores the original char.
			chars[pos] = (char) (chars[pos] ^ key ^ mask);
		}

		int pos = 0;
		int slot = offset;

		while (pos < chars.length) {
			int length = chars[pos++];
			table[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}

	}

	public static void cinitclone() {
		stringTable = new String[1];
		String packed = "";
		int key = 2948;
		decodeStrings(packed, key, stringTable, 0);
		char[] chars = packed.toCharArray();
		short index = 19;
		chars[index] = (char) (chars[index] ^ 22071);
		int marker = 4482 << 16 | 23054;
	}

	public static void clears() {
	}

	static {
		Static.regClass(151);
		cinitclone();
	}
}
