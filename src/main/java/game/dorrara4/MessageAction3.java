/*
 * Needs at least three entries in the game state. With fewer, it shows a message; otherwise it
 * opens a confirmation dialog whose text wraps the formatted cooldown start time, with a
 * ListClearer built on this action as its handler. Its three strings are filled once in the static
 * block.
 */
package game.dorrara4;

import e.Static;

public final class MessageAction3 implements Action
{
	public final GameState state;

	
	public MessageAction3(final GameState state) {
		this.state = state;
	}

	public final void execute() {
		// Sizes 0, 1 and 2 stop here with strings[0]; 3 or more go on to the dialog.
		if(this.state.entries.size() < 3) {
			Game.showMessage(MessageAction3.strings[0]);
			return;
		}
		// strings[1] and strings[2] surround the time text.
		Game.showDialog(new StringBuffer(MessageAction3.strings[1]).append(Game.formatTime(this.state.cooldownStart)).append(MessageAction3.strings[2]).toString(), new ListClearer(this));
	}

	private static int index(final int n) {
		switch(n) {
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

	// XOR-decodes s and splits it into length-prefixed strings stored from index i
	private static void fillStrings(String s, final int n, final String[] array, int i) {
		final char[] charArray = s.toCharArray();
		
		
		for(int j = 0; j < charArray.length; ++j) {
			final int key;
			// One of seven keys by position, combined with n, is XORed into each char.
			switch(j % 7) {
			case 0:
				key = 63931;
				break;
			case 1:
				key = 35548;
				break;
			case 2:
				key = 17727;
				break;
			case 3:
				key = 40763;
				break;
			case 4:
				key = 25923;
				break;
			case 5:
				key = 21965;
				break;
			default:
				key = 26532;
				break;
			}
			charArray[j] ^= (char)(n ^ key);

		}
		
		// Reads length-prefixed records; a length running past the end makes the String
		// constructor throw.
		int n2 = 0;
		while(n2 < charArray.length) {
			final char c = charArray[n2++];
			array[i] = new String(charArray, n2, (int)c).intern();
			n2 += c;
			++i;
		}
	}
	
	public static void initStrings() {
		MessageAction3.strings = new String[3];
		fillStrings("", 9281, MessageAction3.strings, 0);
		"".toCharArray()[5] ^= 656;
		int i = 1575385730;
	}
	
	public static void clearCache() {
	}

	private static String[] strings;

	static {
		// Registers as class 154, then fills the three strings.
		Static.regClass(154);
		initStrings();
	}

}
