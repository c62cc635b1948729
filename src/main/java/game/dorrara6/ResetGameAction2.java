/*
 * Sends a request through PacketSender, resets the display's selected index to -1, steps back,
 * rebuilds the MainMenuScreen's menu and shows a message. cinitclone fills the one-entry strings
 * array that holds the message during class initialization.
 */
package game.dorrara6;

import g.Static;

public final class ResetGameAction2 implements Action {

	private static String strings[];

 	private MainMenuScreen menu;

	static {
		Static.regClass(290);
		cinitclone();
	}

	public ResetGameAction2(MainMenuScreen menu) {
		this.menu = menu;
	}

	public final void run2() {
		PacketSender.getInstance().sendNoFlush3();
		Game.display.view.selectedIndex = (short) -1;
		Game.display.goBack();
		this.menu.buildMenu();
		// The index evaluates to 0. 1120 - 535 is 585, and 0x80 ^ 0x2c9 is also 585, so the two
		// cancel. The index must stay inside the one-element array.
		Game.showMessage(strings[0x80 ^ 0x2c9 ^ 1120 - 535]);
	}

	private static int badAss(int n) {
		switch (n) {
		case 1:
			return 16 ^ 17;
		case 2:
			return 2 ^ 0;
		case 3:
			return 3;
		case 4:
			return 9 - 5;
		case 5:
			return 5;
		default:
			return 0;
		}
	}

	// XOR-decodes a block of length-prefixed strings into destinationArray, starting at position
	private static void decodeStrings(String encoded, int beef, String[] destinationArray, int position) {
		char[] charArray = encoded.toCharArray();
		// The loop starts at 229 ^ 229, which is 0, so every char is decoded.
		for (int i = 477 - 248 ^ 229; i < charArray.length; i++) {
			int rounded;
			switch (i % 7) {
			case 0:
				rounded = 63212;
				break;
			case 1:
				rounded = 40190;
				break;
			case 2:
				rounded = 10951;
				break;
			case 3:
				rounded = 63118;
				break;
			case 4:
				rounded = 1986;
				break;
			case 5:
				rounded = 38320;
				break;
			default:
				rounded = 6512;
				break;
			}
			charArray[i] ^= rounded ^ beef;
		}
		// The offset starts at 297 ^ 297, which is 0, the first length char.
		int offset = 641 - 344 ^ 297;
		int i;
		// Each block is a length char and that many chars; the offset skips both, and the index
		// moves on by one slot.
		for (i = position; offset < charArray.length; i++) {
			char size = charArray[offset];
			String temp = new String(charArray, offset + 1, size);
			destinationArray[i] = temp.intern();
			offset += size + 1;
		}
	}

	public static void cinitclone() {
		// One slot is allocated, matching the single message that run2 reads.
		decodeStrings("", 19959, strings = new String[1], 0);
		char[] sc = "".toCharArray();
		sc[3] ^= 1966;
		int k = 21637 << 16 | 7939;
	}

	public static void clears() {
	}

}
