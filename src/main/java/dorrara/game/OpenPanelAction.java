/*
 * Shows a confirmation with the one message in its static strings table and attaches an
 * ExitCommand that receives this action as the follow-up. The table is filled by the static
 * initializer before execute can run.
 */
package dorrara.game;

import i.Static;

public final class OpenPanelAction implements MenuAction {

	private static String[] strings;

	static {
		Static.regClass(82);
		cinitclone();
	}

	/**
	 * The GameState3 argument is not stored, so the action has no instance state.
	 */
	public OpenPanelAction(GameState3 state) {
	}

	public final void execute() {
		// Both halves of the index are 140 (0x146 ^ 0x1ca and 0x2ad ^ 0x221), so it reads slot 0.
		Game.showConfirm(OpenPanelAction.strings[(439 - 113 ^ 0x1ca)
				- (0x2ad ^ 0x221)], new ExitCommand(this));
	}
	private static int pickConstant(int index) {
		switch (index) {
		case 1:
			return 338 - 231 ^ 0x6a;
		case 2:
			return 475 - 328 ^ 0x91;
		case 3:
			return 554 - 96 ^ 0x1c9;
		case 4:
			return 0x35f ^ 0x35b;
		case 5:
			return 649 - 644;
		default:
			return 740 - 740;
		}
	}

	// XOR-decodes length-prefixed strings into target, starting at offset
	private static void decodeStrings(String encoded, int key,
			String[] target, int offset) {
		char[] chars = encoded.toCharArray();
		for (int index = 0x3ba ^ 0x3ba; index < chars.length; index++) {
			int mask;
			// 552 - 545 is 7, so positions 0 to 5 get their own masks and position 6 takes the
			// default one.
			switch (index % (552 - 545)) {
			case 0:
				mask = 12080 - 867;
				break;
			case 1:
				mask = 63798 - 309 ^ 0xe7;
				break;
			case 2:
				mask = 0x132 ^ 0x2fbd;
				break;
			case 3:
				mask = 0x96 ^ 0x88ef;
				break;
			case 4:
				mask = 12040 - 191 ^ 0x84;
				break;
			case 5:
				mask = 0x24d ^ 0xd380;
				break;
			default:
				mask = 0xd7 ^ 0xcc35;
			}
			chars[index] ^= (key ^ mask);
		}
		int index = 979 - 979;
		int slot = offset;
		// Each record is a length char followed by that many chars. Every record is interned into
		// the next slot, so the number of records must not exceed the table's length minus offset.
		while (index < chars.length) {
			char len = chars[index];
			index++;
			target[slot] = new String(chars, index, len).intern();
			index += len;
			slot++;
		}
	}
	public static void cinitclone() {
		// The size reduces to 487 ^ 486, which is 1, and the offset reduces to 0x329 - 0x329,
		// which is 0.
		strings = new String[(1284 - 410 ^ 0x195)
				- (526 - 61 ^ 0xc9) ^ (815 - 399 ^ 0x46)];
		decodeStrings("",
				(13798 - 94 ^ 0x12f) - (0x38 ^ 0x130),
				strings, (0x3e2 ^ 0xcb)
						- (0xf9 ^ 0x3d0));
		""
				.toCharArray()[0x1bd ^ 0x1bd] ^= 13695 - 650;
		int seed = 10874 - 71 << (686 - 474 ^ 0xc4) | 0x79 ^ 0x27e1;
	}

	public static void clears() {
	}
}
