/*
 * Action that opens the shared Game.dialog with strings[0] as its text and a ParsedInputHandler
 * bound to this command and its shop item, then records that dialog as active. The strings array
 * is filled once, when the class initializes.
 */
package game.dorrara4;

import e.Static;

public final class OpenDialogCommand implements Action {
	public final ItemMenuBuilder board;

	public OpenDialogCommand(ItemMenuBuilder board, ShopItem cell) {
		this.board = board;
		this.model = cell;
	}

	public final void perform() {
		Game.dialog.open(strings[0], new ParsedInputHandler(this, this.model),
				3, 10, true);
		// Once activeDialog is set, GameScreen.paint stops drawing the soft keys.
		Game.activeDialog = Game.dialog;
	}

	private final ShopItem model;
	private static String[] strings;

	static {
		Static.regClass(167);
		cinitclone();
	}

	private static int keyFor(int i) {
		switch(i) {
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

	// Unmasks the chars, then splits them into length-prefixed strings stored from dst[n] on.
	private static void decodeStrings(String enc, int k, String[] dst, int n) {
		char[] chars = enc.toCharArray();

		for(int j = 0; j < chars.length; ++j) {
			int mask;
			switch(j % 7) {
			case 0:
				mask = 7989;
				break;
			case 1:
				mask = 38228;
				break;
			case 2:
				mask = 58151;
				break;
			case 3:
				mask = 2127;
				break;
			case 4:
				mask = 31886;
				break;
			case 5:
				mask = 3556;
				break;
			default:
				mask = 23719;
			}

			// Each char is XORed with k XOR a mask chosen by its position modulo 7, so the eighth
			// char reuses the first mask.
			chars[j] = (char)(chars[j] ^ (k ^ mask));
		}

		int i = 0;

		for(int slot = n; i < chars.length; ++slot) {
			// Each entry is one length char followed by that many chars. For example, a length of
			// 3 fills one slot and advances i by 4.
			char len = chars[i++];
			dst[slot] = (new String(chars, i, len)).intern();
			i += len;
		}

	}

	public static void cinitclone() {
		// One slot, later read by perform.
		strings = new String[1];
		decodeStrings("", 21650, strings, 0);
		"".toCharArray()[17] ^= 20984;
		int i = 0x661A1268;
	}

	public static void clears() {
	}
}
