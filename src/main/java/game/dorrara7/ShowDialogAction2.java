/*
 * Command that posts a notice to its owning ActionMenu2 and then closes the menu. run3 formats the
 * first decoded string with the palette font through ItemInfo5.format. It passes the result to
 * ActionMenu2.addNotice along with the arguments 80 and 120.
 */
package game.dorrara7;

import h.Static;

public final class ShowDialogAction2 implements Command2 {
	public ShowDialogAction2(ActionMenu2 owner) {
		this.owner = owner;
	}

	private ActionMenu2 owner;

	public final void run3() {
		ActionMenu2.addNotice(owner, ItemInfo5.format(ActionMenu2.palette.font, strings[0]), 80, 120);
		GameState.hideMenu();
	}

	/**
	 * Returns inputs 1 through 5 as they are and 0 for all others.
	 */
	private static int mapIndexToValue(int value) {
		int result;
		switch (value) {
		case 1:
			result = 1;
			break;
		case 2:
			result = 2;
			break;
		case 3:
			result = 3;
			break;
		case 4:
			result = 4;
			break;
		case 5:
			result = 5;
			break;
		default:
			result = 0;
			break;
		}
		return result;
	}

	private static String[] strings;

	// decodes length-prefixed strings from data into target, starting at index
	private static void fillStringTable(String data, int key, String[] target, int index) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 59938;
				break;
			case 1:
				mask = 6608;
				break;
			case 2:
				mask = 11265;
				break;
			case 3:
				mask = 14635;
				break;
			case 4:
				mask = 53814;
				break;
			case 5:
				mask = 13245;
				break;
			default:
				mask = 36189;
				break;
			}
			// Each char is XORed with key ^ mask, where the mask repeats every seven positions;
			// position 8 shares the case-1 mask.
			chars[i] ^= (char) (key ^ mask);
		}
		int arrIndex = 0;
		for (int charIndex = 0; charIndex < chars.length; charIndex++) {
			char sLen = chars[charIndex];
			// intern() makes equal decoded strings share one instance with any other interned copy
			// in the VM.
			target[index + arrIndex++] = new String(chars, charIndex + 1, sLen).intern();
			charIndex += sLen;
		}
	}

	static {
		Static.regClass(282);
		cinitclone();
	}

	public static void cinitclone() {
		strings = new String[1];
		fillStringTable("", 6573, strings, 0);
		"".toCharArray()[12] ^= 2014;
		int packed = 32663 << 16 | 11462;
	}

	public static void clears() {
	}
}
