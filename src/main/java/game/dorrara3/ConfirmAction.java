/*
 * An Action that shows a confirmation dialog whose message is strings[0], then Board.fontName,
 * then strings[1]. The dialog gets a RefreshAction9 and a ResetAction2, each built around this
 * action. The static initializer registers the class and fills strings before execute can run.
 */
package game.dorrara3;

import d.Static;

public final class ConfirmAction implements Action {
	/**
	 * The board handed to the constructor; public so other code can read it.
	 */
	public final Board owner;
	private static String[] strings;

	static {
		Static.regClass(70);
		cinitclone();
	}

	public ConfirmAction(Board owner) {
		this.owner = owner;
	}

	public final void execute() {
		Game3.showConfirmDialog((new StringBuffer(strings[0])).append(Board.fontName)
				.append(strings[1]).toString(), new RefreshAction9(this), new ResetAction2(this));
	}

	/**
	 * Same scheme as the other decoders: a position mod 7 picks the XOR constant, and the result
	 * is split into length-prefixed entries.
	 */
	private static void decodeStrings(String source, int key, String[] target, int index) {
		char[] chars = source.toCharArray();
		for (int position = 0; position < chars.length; ++position) {
			switch (position % 7) {
			case 0:
				chars[position] = (char) (chars[position] ^ (key ^ 32068));
				break;
			case 1:
				chars[position] = (char) (chars[position] ^ (key ^ 26057));
				break;
			case 2:
				chars[position] = (char) (chars[position] ^ (key ^ 57309));
				break;
			case 3:
				chars[position] = (char) (chars[position] ^ (key ^ 21640));
				break;
			case 4:
				chars[position] = (char) (chars[position] ^ (key ^ 2846));
				break;
			case 5:
				chars[position] = (char) (chars[position] ^ (key ^ 26985));
				break;
			default:
				chars[position] = (char) (chars[position] ^ (key ^ 60272));
				break;
			}
		}

		int offset = 0;
		int i = index;
		while (offset < chars.length) {
			char count = chars[offset++];
			target[i++] = new String(chars, offset, count).intern();
			offset += count;
		}
	}

	private static int mapCode(int value) {
		switch (value) {
		case 4:
			return 4;
		case 2:
			return 2;
		case 3:
			return 3;
		case 1:
			return 1;
		case 5:
			return 5;
		}
		return 0;
	}

	public static void cinitclone() {
		strings = new String[2];
		// Fills both message parts that execute joins around the font name.
		decodeStrings("", 6097, strings, 0);
		"".toCharArray()[11] ^= 0x3CDD;
		int a = 15804 << 16 | 14313;
	}

	public static void clears() {
	}
}
