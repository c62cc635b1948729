package game.dorrara6;

import g.Static;

public final class ConfirmDialogAction implements Action {
	public final ItemOptionsAction screen;
	private final Item session;
	private static String[] strings;

	static {
		Static.regClass(159);
		cinitclone();
	}

	public ConfirmDialogAction(ItemOptionsAction a, Item b) {
		screen = a;
		session = b;
	}

	public final void run2() {
		Game.showConfirm((new StringBuffer(strings[0])).append(session.getTemplate().code)
				.append(strings[1]).append(session.bonus)
				.append(strings[2]).toString(),
				new SelectItemAction5(this));
	}

	// Decodes length-prefixed entries from the packed text into out, starting at offset
	private static void decodeStrings(String encoded, int key, String[] out, int offset) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			// Each char is XORed with the key and one of seven masks chosen by position modulo 7,
			// so the mask pattern repeats every seven chars.
			switch (i % 7) {
			case 0:
				mask = 13349;
				break;
			case 1:
				mask = 49570;
				break;
			case 2:
				mask = 60166;
				break;
			case 3:
				mask = 52292;
				break;
			case 4:
				mask = 22878;
				break;
			case 5:
				mask = 43310;
				break;
			default:
				mask = 28515;
				break;
			}
			chars[i] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			// The decoded char at pos is a length, not text; the following length chars form one
			// entry, and entries go into consecutive out slots.
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		strings = new String[3];
		decodeStrings("", 14341, strings, 0);
		"".toCharArray()[9] ^= 10849;
		int packed = 0x72AB31D6;
	}

	public static void clears() {
	}
}
