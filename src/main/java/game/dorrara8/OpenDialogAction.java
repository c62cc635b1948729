/*
 * Action that opens the shared text page as a popup for entering a count for a game item. run4
 * opens GameCanvas.textPage with the decoded string stringTable[0], a CountEntryHandler bound to
 * this action and the item, and the arguments 3, 10 and true. The static initializer registers the
 * class and fills the string table before any run.
 */
package game.dorrara8;

import j.Static;

public final class OpenDialogAction implements Action {
	public final ItemMenuBuilder target;
	private final GameItem layer;

	public OpenDialogAction(final ItemMenuBuilder _target, final GameItem _layer) {
		this.target = _target;
		this.layer = _layer;
	}

	public final void run4() {
		GameCanvas.textPage.open(stringTable[0], new CountEntryHandler(this, this.layer), 3, 10, true);
		// Setting popup makes the page the current overlay, which BaseScreen checks before drawing
		// its own soft keys.
		GameCanvas.popup = GameCanvas.textPage;
	}

	static {
		Static.regClass(167);
		cinitclone();
	}

	// Maps 1..5 to themselves, anything else to 0.
	private static int codeValue(final int a) {
		switch (a) {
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

	// XOR-decodes length-prefixed strings into arr, starting at arrOffset.
	private static void decodeStrings(final String encBits, final int keyBase, final String[] arr, final int arrOffset) {
		final char[] charBits = encBits.toCharArray();
		for (int loop1 = 0, length = charBits.length; loop1 < length; ++loop1) {
			int xorCode = 0;
			// Each char's mask depends on its position modulo 7, and each of the seven constants
			// is combined with keyBase.
			switch (loop1 % 7) {
			case 0: {
				xorCode = 7989;
				break;
			}
			case 1: {
				xorCode = 38228;
				break;
			}
			case 2: {
				xorCode = 58151;
				break;
			}
			case 3: {
				xorCode = 2127;
				break;
			}
			case 4: {
				xorCode = 31886;
				break;
			}
			case 5: {
				xorCode = 3556;
				break;
			}
			default: {
				xorCode = 23719;
				break;
			}
			}
			charBits[loop1] ^= (char) (keyBase ^ xorCode);
		}
		int start = 0;
		final int len = charBits.length;
		int curString = arrOffset;
		// After unmasking, each entry is a length char followed by that many chars. Entries are
		// interned into consecutive slots starting at arrOffset.
		while (start < len) {
			final char strLen2 = charBits[start++];
			arr[curString++] = new String(charBits, start, strLen2).intern();
			start += strLen2;
		}
	}

	private static String[] stringTable;

	public static void cinitclone() {
		// The table has one slot, which run4 reads.
		stringTable = new String[1];
		decodeStrings("", 21650, stringTable, 0);
		final char[] charBits = "".toCharArray();
		charBits[17] ^= 20984;
		int safetyInt = 1712984680;
	}

	public static void clears() {
	}
}
