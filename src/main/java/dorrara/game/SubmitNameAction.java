/*
 * When the active screen holds non-empty text, shows that text on the stored sprite through
 * ActorSprite2.showText, joined with the class's single decoded string. The strings table is
 * filled by the static initializer before execute can run.
 */
package dorrara.game;

import i.Static;

public final class SubmitNameAction implements MenuAction {

	private ActorSprite2 sprite;
	private static String[] strings;

	static {
		Static.regClass(81);
		cinitclone();
	}

	public SubmitNameAction(ActorSprite2 sprite) {
		this.sprite = sprite;
	}

	public final void execute() {
		// An empty text does nothing, and a null text would throw NullPointerException from
		// equals.
		if (ActorSprite2.activeScreen.text.equals("")) {
			return;
		}
		// The index 0x54 ^ 0x3e6 ^ 946 is 0, and the last two arguments evaluate to 80 and 120.
		ActorSprite2.showText(this.sprite,
				InventoryItem
						.joinLines(ActorSprite2.activeScreen.text,
								SubmitNameAction.strings[0x54
										^ 0x3e6 ^ 1777 - 831]),
						0x286 ^ 0x2d6, 1029 - 909);
	}
	private static int pickConstant(int index) {
		switch (index) {
		case 1:
			return 65 - 64;
		case 2:
			return 847 - 845;
		case 3:
			return 545 - 542;
		case 4:
			return 0x64 ^ 0x60;
		case 5:
			return 0x14b ^ 0x14e;
		default:
			return 844 - 844;
		}
	}

	// XOR-decodes length-prefixed strings into target, starting at offset
	private static void decodeStrings(String encoded, int key,
			String[] target, int offset) {
		char[] chars = encoded.toCharArray();
		for (int index = 417 - 142 ^ 0x113; index < chars.length; index++) {
			int mask;
			// 599 - 147 ^ 0x1c3 is 452 ^ 451, which is 7, so the masks repeat every seven chars.
			switch (index % (599 - 147 ^ 0x1c3)) {
			case 0:
				mask = 0x381 ^ 0xa25f;
				break;
			case 1:
				mask = 46520 - 333 ^ 0x5c;
				break;
			case 2:
				mask = 0x190 ^ 0xd593;
				break;
			case 3:
				mask = 0x1d6 ^ 0x3aea;
				break;
			case 4:
				mask = 0xdf ^ 0x64e6;
				break;
			case 5:
				mask = 0x213 ^ 0x4c4b;
				break;
			default:
				mask = 0x280 ^ 0xbd38;
			}
			chars[index] ^= (key ^ mask);
		}
		int index = 902 - 902;
		int slot = offset;
		// Splits the decoded chars into length-prefixed records. For example, 3,'a','b','c'
		// becomes "abc" in target[offset].
		while (index < chars.length) {
			char len = chars[index];
			index++;
			target[slot] = new String(chars, index, len).intern();
			index += len;
			slot++;
		}
	}
	public static void cinitclone() {
		// 0x13c ^ 0x13d allocates one slot, and the offset 0x278 ^ 0x278 is 0.
		strings = new String[0x115 ^ 0x29
				^ (510 - 486 ^ 0x125)];
		decodeStrings("",
				(0x109 ^ 0x9bfc) - (1507 - 943), strings,
				753 - 67 ^ 0xd6 ^ (0x30e ^ 0x176));
		"".toCharArray()[486 - 366
				^ 0x79] ^= 0xf4 ^ 0x69dd;
		int seed = (26750 - 478 ^ 0xaa) << (861 - 474 ^ 0x193) | 2263 - 985;
	}

	public static void clears() {
	}
}
