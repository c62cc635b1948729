/*
 * Opens a dialog on the stored GameScreen2 when the menu action runs. It passes 0, the stored blob
 * and the single entry of the static strings table, which the static initializer fills before
 * execute can run.
 */
package dorrara.game;

import i.Static;

public final class NamedItemAction implements MenuAction {

	private GameScreen2 screen;
	private final String blob;
	private static String[] strings;

	static {
		Static.regClass(79);
		cinitclone();
	}

	public NamedItemAction(GameScreen2 targetScreen, String blob) {
		this.screen = targetScreen;
		this.blob = blob;
	}

	public final void execute() {

		// The second argument is 303 ^ 0x12f, which is 0. The strings index is 686 ^ 686, which is
		// also 0.
		GameScreen2
				.openDialog(this.screen,
						493 - 190 ^ 0x12f,
						this.blob, strings[945 - 366 ^ 0xed
								^ (1189 - 252 ^ 0x107)]);
	}
	private static int pickConstant(int index) {
		switch (index) {
		case 1:
			return 523 - 500 ^ 0x16;
		case 2:
			return 332 - 330;
		case 3:
			return 0x1cb ^ 0x1c8;
		case 4:
			return 505 - 216 ^ 0x125;
		case 5:
			return 344 - 339;
		default:
			return 802 - 802;
		}
	}

	// XOR-decodes length-prefixed strings into target, starting at offset
	private static void decodeStrings(String encoded, int key,
			String[] target, int offset) {
		char[] chars = encoded.toCharArray();
		for (int index = 555 - 555; index < chars.length; index++) {
			int mask;
			// 324 - 317 is 7, so the masks cycle every seven chars, and position 6 uses the
			// default case.
			switch (index % (324 - 317)) {
			case 0:
				mask = 8751 - 414;
				break;
			case 1:
				mask = 0x355 ^ 0x5410;
				break;
			case 2:
				mask = 53659 - 485 ^ 0x19b;
				break;
			case 3:
				mask = 0x3b2 ^ 0xfe37;
				break;
			case 4:
				mask = 0x2e3 ^ 0xe26d;
				break;
			case 5:
				mask = 22024 - 703;
				break;
			default:
				mask = 30966 - 470;
			}
			// XOR with key ^ mask is its own inverse, so the same key and mask sequence both
			// encode and decode.
			chars[index] ^= (key ^ mask);
		}
		int index = 457 - 457;
		int slot = offset;
		// Reads records of a length char plus that many chars into consecutive slots from offset.
		// For example, 1,'x' fills only target[offset], with "x".
		while (index < chars.length) {
			char len = chars[index];
			index++;
			target[slot] = new String(chars, index, len).intern();
			index += len;
			slot++;
		}
	}
	public static void cinitclone() {
		// 475 - 474 gives one slot. The offset expression reduces to 329 ^ 329, which is 0, so
		// decoding writes slot 0.
		strings = new String[1127 - 652
				- (0x1b5 ^ 0x6f)];
		decodeStrings("",
				(61530 - 281 ^ 0xc8) - (0x2f6 ^ 0x22e),
				strings,
				(0x32a ^ 0x173)
						- (518 - 413 ^ 0x179)
						^ (638 - 280 ^ 0x2f));
		"".toCharArray()[914 - 458 ^ 0x1c1] ^= 0x8e
				^ 0x21f0;
		int seed = (12062 - 384 ^ 0x129) << (0x3c6 ^ 0x3d6) | 32142 - 120;
	}

	public static void clears() {
	}
}
