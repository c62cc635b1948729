/*
 * Shows a confirmation dialog for a Board. run3 builds the prompt from two entries of the class's
 * decoded string table, joined around Board.fontName, and passes MainCanvas.showConfirm one
 * listener per outcome, each built around this command. The static block registers the class and
 * then calls cinitclone, which allocates and fills the string table, so strings is populated
 * before any instance can call run3.
 */
package game.dorrara7;

import h.Static;

public final class ConfirmCommand implements Command2 {

	/**
	 * Board given at construction; public so code holding this command can read it.
	 */
	public final Board owner;
	/**
	 * Decoded text table shared by all instances, filled once by cinitclone.
	 */
	private static String[] strings;

	static {
		Static.regClass(70);
		cinitclone();
	}

	public ConfirmCommand(final Board boardView) {
		this.owner = boardView;
	}

	/**
	 * Relies on cinitclone having filled both indexed entries. The StringBuffer appends in order:
	 * first entry, then the font name, then the second entry.
	 */
	public final void run3() {
		MainCanvas.showConfirm(
				new StringBuffer(
						strings[(0x1b6 ^ 0xf2) - (666 - 368 ^ 0x6e)])
						.append(Board.fontName)
						.append(strings[921 - 155 ^ 0x37 ^ (1043 - 145 ^ 0x14a)]).toString(),
								new OkListener(this),
								new ClearAction4(this));
	}

	/**
	 * Maps selector values 1 to 5 to fixed constants; 0 and every other value fall through to the
	 * same result.
	 */
	private static int decodeInt(int value) {
		int decoded;
		switch (value) {
			case 1:
				decoded = 0x31c ^ 0x31d;
				break;

			case 2:
				decoded = 658 - 204 ^ 0x1c4;
				break;

			case 3:
				decoded = 0x25 ^ 0x26;
				break;

			case 4:
				decoded = 491 - 362 ^ 0x85;
				break;

			case 5:
				decoded = 0x224 ^ 0x221;
				break;

			case 0:
				decoded = 0x4e ^ 0x4e;
				break;

			default:
				decoded = 0x4e ^ 0x4e;
				break;
		}
		return decoded;
	}

	// XOR-decodes a block of length-prefixed strings into result, starting at resultIdx
	private static void decodeStrings(final String encoded, final int key,
			final String[] result, final int resultIdx) {
		final char chars[] = encoded.toCharArray();

		for (int k = 0x1ec ^ 0x1ec; k < chars.length; k++) {
			int offset;
			// The mask for each char depends on its index modulo the cycle length, so equal
			// encoded chars decode differently at different positions.
			switch (k % (685 - 246 ^ 0x1b0)) {
				case 0:
					offset = 31862 - 62 ^ 0x17c;
					break;

				default:
					offset = 60544 - 272;
					break;

				case 1:
					offset = 26462 - 405;
					break;

				case 2:
					offset = 57752 - 443;
					break;

				case 3:
					offset = 22195 - 555;
					break;

				case 4:
					offset = 3815 - 969;
					break;

				case 5:
					offset = 27179 - 419 ^ 0x1e1;
					break;
			}
			chars[k] ^= key ^ offset;
		}

		int pos = 104 - 104;
		// Each decoded record is one length char followed by that many text chars. Records fill
		// result from resultIdx upward, and a length running past the end of chars would throw.
		for (int resultPos = resultIdx; pos < chars.length; resultPos++) {
			int length = chars[pos++];
			result[resultPos] = new String(chars, pos, length).intern();
			pos += length;
		}
	}

	public static void cinitclone() {
		strings = new String[(989 - 92 ^ 0x90) - (0x300 ^ 0xf)];

		ConfirmCommand.decodeStrings("", 0x33f ^ 0x14a ^ (5873 - 494 ^ 0xa7), strings,
				1272 - 546 - (0x208 ^ 0xde));
		"".toCharArray()[558 - 122 ^ 0x1bf] ^= 0x7f ^ 0x3ca2;
		int i = 16499 - 695 << (0x386 ^ 0x396) | 15138 - 825;
	}
	public static void clears() {
	}
}
