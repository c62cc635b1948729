/*
 * Command that shows a message and then sends the owner's currently selected item to the server.
 * run3 reads the item from owner.panel.items at owner.panel.selectedIndex, so that index must be
 * in range when the command fires.
 */
package game.dorrara7;

import h.Static;

public final class ItemAction implements Command2 {
	public ItemAction(ConfirmAction2 owner) {
		this.owner = owner;
	}

	private ConfirmAction2 owner;

	public final void run3() {
		GameState.showMessage(strings[0], true);
		// Sends the item id together with the value 3 through the shared ServerSender.
		ServerSender.getInstance().sendIntByte(this.owner.panel.items[this.owner.panel.selectedIndex].itemId, 3);
	}

	/**
	 * Maps 1 to 5 onto themselves and every other input to 0.
	 */
	private static int mapIndexToValue(int data) {
		int i;
		switch (data) {
		case 1:
			i = 1;
			break;
		case 2:
			i = 2;
			break;
		case 3:
			i = 3;
			break;
		case 4:
			i = 4;
			break;
		case 5:
			i = 5;
			break;
		default:
			i = 0;
			break;
		}
		return i;
	}

	private static String[] strings;

	// decodes length-prefixed strings from data into target, starting at index
	private static void fillStringTable(String data, int key, String[] target, int index) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; ++i) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 33365;
				break;
			case 1:
				mask = 64162;
				break;
			case 2:
				mask = 46666;
				break;
			case 3:
				mask = 60656;
				break;
			case 4:
				mask = 28112;
				break;
			case 5:
				mask = 13548;
				break;
			default:
				mask = 53408;
				break;
			}
			chars[i] ^= (char) (key ^ mask);
		}
		int arrIndex = 0;
		for (int charIndex = 0; charIndex < chars.length; ++charIndex) {
			char sLen = chars[charIndex];
			// The first decoded char of each record is its length. The record is the next sLen
			// chars, and the loop jumps past them, so a length of 3 at position 0 fills positions
			// 1 to 3 and the next record starts at 4.
			target[index + arrIndex++] = new String(chars, charIndex + 1, sLen).intern();
			charIndex += sLen;
		}
	}

	static {
		Static.regClass(281);
		cinitclone();
	}

	public static void cinitclone() {
		strings = new String[1];
		fillStringTable("", 62373, strings, 0);
		"".toCharArray()[15] ^= 14252;
		int packed = 7597 << 16 | 2882;
	}

	public static void clears() {
	}
}
