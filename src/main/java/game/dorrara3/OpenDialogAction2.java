/*
 * Action that resets a Board2, passes the player's buffer size to the battle listener, and gives
 * the board a new button. The button is labelled from the packed string table, and its action is a
 * ResetGameAction holding this instance.
 */
package game.dorrara3;

import d.Static;

public final class OpenDialogAction2 implements Action
{
	private Board2 screen;
	
	public OpenDialogAction2(final Board2 screen) {
		this.screen = screen;
	} 
	
	public final void execute() {
		this.screen.resetBoard();
		// The buffer size is narrowed to int before the call.
		Game2.display.battleListener.applyValue((int) Game2.display.player.bufferSize);
		// The index works out to 0. The new element replaces whatever button reference the board
		// held.
		this.screen.button = new UiElement(OpenDialogAction2.decodedStrings[480 - 399 - (530 - 182 ^ 0x14a) ^ (0x322 ^ 0x319)], new ResetGameAction(this));
	}
	
	private static int codeFor(int code) {
		switch (code) {
		case 1:
			return 0xc5 ^ 0xc4;
		case 2:
			return 0x279 ^ 0x27b;
		case 3:
			return 0x350 ^ 0x353;
		case 4:
			return 360 - 356;
		case 5:
			return 471 - 13 ^ 0x1cf;
		default:
			return 0xf ^ 0xf;
		}
	}

	private static String[] decodedStrings;

	static {
		Static.regClass(265);
		cinitclone();
	}

	// Unmasks the packed string table; each entry is a length char followed by its characters.
	private static void decodeStrings(String encoded, int key, String[] out,
			int offset) {
		char[] chars = encoded.toCharArray();

		for (int index = 828 - 455 ^ 0x175; index < chars.length; ++index) {
			int mask;
			// Seven masks cycle by position. XOR with key ^ mask is its own inverse.
			switch (index % (812 - 805)) {
			case 0:
				mask = 34241 - 562;
				break;
			case 1:
				mask = 49040 - 389;
				break;
			case 2:
				mask = 0x181 ^ 0x4890;
				break;
			case 3:
				mask = 7542 - 57;
				break;
			case 4:
				mask = 16294 - 518;
				break;
			case 5:
				mask = 36955 - 284 ^ 0x7c;
				break;
			default:
				mask = 0x281 ^ 0xd06c;
				break;
			}

			chars[index] ^= key ^ mask;
		}

		int position = 0x4a ^ 0x4a;
		int slot = offset;

		while (position < chars.length) {
			char length = chars[position];
			++position;
			// Slots fill from offset upward. Each entry is interned, so equal strings share one
			// instance.
			out[slot] = (new String(chars, position, length)).intern();
			position += length;
			++slot;
		}

	}

	public static void cinitclone() {
		decodedStrings = new String[739 - 62 - (778 - 562) ^ (0x2c3 ^ 0x30f)];
		decodeStrings("",
				47067 - 505 - (0x17a ^ 0x4d) ^ 975 - 768,
				decodedStrings, 0x11e ^ 0x284 ^ (0xd6 ^ 0x34c));
		"".toCharArray()[288 - 277] ^= 30439 - 294;
		int seed = (0x2be ^ 0x2878) << (0x123 ^ 0x133) | 28695 - 112;
	}

	public static void clears() {
	}
	
	
}
