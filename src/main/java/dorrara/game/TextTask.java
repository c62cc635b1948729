/*
 * Menu action that opens a type-1 dialog on the owning screen, showing the stored text together
 * with the first entry of a static string table. The table is filled once when the class loads by
 * unmasking a packed string and splitting it into length-prefixed entries.
 */
package dorrara.game;

import i.Static;

public final class TextTask implements MenuAction {
	private GameScreen2 owner;
	private final String text;
	private static String[] strings;

	static {
		Static.regClass(23);
		cinitclone();
	}

	public TextTask(GameScreen2 owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	public final void perform() {
		// The dialog type 1 and strings[0] are fixed; only owner and text differ from one task to
		// another.
		GameScreen2.openDialog(owner, 1, text, strings[0]);
	}

	private static int selectTextCode(int code) {
		switch (code) {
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
		default:
			return 0;
		}
	}

	// Unmasks the packed string table and splits it into length-prefixed entries.
	private static void decryptStrings(String encoded, int key, String[] out, int offset) {
		// Uses its own key and seven mask constants, cycled by position mod 7, before entries are
		// split by their length chars.
		char[] chars = encoded.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int keyPart;
			switch (pos % 7) {
			case 0:
				keyPart = 19952;
				break;
			case 1:
				keyPart = 2908;
				break;
			case 2:
				keyPart = 24422;
				break;
			case 3:
				keyPart = 56161;
				break;
			case 4:
				keyPart = 33514;
				break;
			case 5:
				keyPart = 59338;
				break;
			default:
				keyPart = 23171;
				break;
			}
			chars[pos] ^= key ^ keyPart;
		}
		int pos = 0;
		int outIdx = offset;
		while (pos < chars.length) {
			char len = chars[pos];
			pos++;
			out[outIdx] = new String(chars, pos, len).intern();
			pos += len;
			outIdx++;
		}
	}

	public static void cinitclone() {
		// One slot, since perform reads only strings[0].
		strings = new String[1];
		decryptStrings("", 61332, strings, 0);
		"".toCharArray()[6] ^= 218;
		int value = 29922 << 16 | 29124;
	}

	public static void clears() {
	}
}
