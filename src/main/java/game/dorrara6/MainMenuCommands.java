/*
 * Opens a two-item menu through Game3.menu. Each item is a BaseItem pairing a label from strings
 * with an action: a MusicStopTask and a Bootstrap, both given this instance. cinitclone fills the
 * labels once during class initialization, after Static.regClass runs.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class MainMenuCommands implements Action {

	private static String strings[];

	static {
		Static.regClass(293);
		cinitclone();
	}

 	public MainMenuCommands(ShowMenuAction source) {
	}

	public final void run2() {
		Vector items = new Vector();
		items.addElement(new BaseItem(strings[0]
		                            , new MusicStopTask(this)));
		items.addElement(new BaseItem(strings[1]
		                            , new Bootstrap(this)));
		Game3.menu.show(items, 0);
	}

	private static int badAss(int n) {
		switch (n) {
		case 1:
			return 289 - 288;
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

	// XOR-decodes a block of length-prefixed strings into destinationArray, starting at position
	private static void decodeStrings(String encoded, int beef, String[] destinationArray, int position) {
		char[] charArray = encoded.toCharArray();
		// Each char is XORed with one of seven fixed values, chosen by its index mod 7, combined
		// with the key argument.
		for (int i = 0; i < charArray.length; i++) {
			int rounded;
			switch (i % 7) {
			case 0:
				rounded = 19975;
				break;
			case 1:
				rounded = 2492;
				break;
			case 2:
				rounded = 36020;
				break;
			case 3:
				rounded = 52420;
				break;
			case 4:
				rounded = 26115;
				break;
			case 5:
				rounded = 37205;
				break;
			default:
				rounded = 1563;
				break;
			}
			charArray[i] ^= rounded ^ beef;
		}
		int offset = 0;
		int i;
		// After decoding, the text is a run of length-prefixed blocks. For example, a leading
		// length of 4 makes chars 1 to 4 the first string and moves offset to 5.
		for (i = position; offset < charArray.length; i++) {
			char size = charArray[offset];
			String temp = new String(charArray, offset + 1, size);
			destinationArray[i] = temp.intern();
			offset += size + 1;
		}
	}

	public static void cinitclone() {
		// Two slots are allocated, matching the two labels that run2 reads.
		decodeStrings("", 34939, strings = new String[2], 0);
		char[] sc = "".toCharArray();
		sc[9] ^= 11353;
		int k = 24609 << 16 | 19608;
	}

	public static void clears() {
	}

}
