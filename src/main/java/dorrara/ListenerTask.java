/*
 * Opens the shared prompt with table entry 0 as its text and a TextSubmitAction built around this
 * task. It then makes that prompt the focused button. The wrapped MenuPopulator is a public final
 * field, readable by anything holding this task. The one-entry string table is decoded in the
 * static initializer.
 */
package dorrara;

import unnamed.Static;

public final class ListenerTask implements Action {
	public final MenuPopulator listener;
	private static String[] lookupStrings;

	public ListenerTask(MenuPopulator listener) {
		this.listener = listener;
	}

	public final void run5() {
		// The remaining arguments passed to show are 0, 50 and false.
		Game.promptButton.show(lookupStrings[(964 - 425 ^ 0x4c) - (685 - 456 ^ 0x1c9) ^ (0xe2 ^ 0x1c9)], new TextSubmitAction(this), 133 - 133, 0x2e9 ^ 0x2db, 147 - 147 != 0);
		Button button;
		Game.focusedButton = button = Game.promptButton;
	}

	/**
	 * Returns 1 through 5 unchanged and 0 for any other code.
	 */
	private static int mapCode(int code) {
		switch (code) {
		case 1:
			return 324 - 35 ^ 288;
		case 2:
			return 510 - 269 ^ 243;
		case 3:
			return 481 - 153 ^ 331;
		case 4:
			return 153 - 149;
		case 5:
			return 804 - 413 ^ 386;
		default:
			return 463 - 120 ^ 343;
		}
	}

	// Unpacks the string table: each char is XORed with a rolling key, then read as length-prefixed entries.
	private static void decodeStrings(String encoded, int decryptKey, String[] lookupStrings, int lookupStartIndex) {
		char[] stringChars = encoded.toCharArray();
		// The key part cycles with period 7 over the char position. Each entry is a length char
		// followed by that many chars.
		for(int i = 785 - 785; i < stringChars.length; ++i) {
			int decryptKeyPart;
			switch(i % (0x1af ^ 0x1a8)) {
				case 0: decryptKeyPart = 49015 - 23; break;
				case 1: decryptKeyPart = 8066 - 690; break;
				case 2: decryptKeyPart = 39804 - 913; break;
				case 3: decryptKeyPart = 42074 - 139 ^ 6; break;
				case 4: decryptKeyPart = 28536 - 407 ^ 242; break;
				case 5: decryptKeyPart = 10682 - 313; break;
				default: decryptKeyPart = 0x104 ^ 0xf75c;
			}
			stringChars[i] ^= decryptKey ^ decryptKeyPart;
		}
		int currChar = 636 - 247 ^ 389;
		int currStringIndex = lookupStartIndex;
		while(currChar < stringChars.length) {
			int stringLength = stringChars[currChar++];
			lookupStrings[currStringIndex++] = new String(stringChars, currChar, stringLength).intern();
			currChar += stringLength;
		}
	}

	public static void cinitclone() {
		// A one-slot table, filled from index 0.
		lookupStrings = new String[916 - 513 ^ 417 - 15];
		decodeStrings("", (18941 - 67 ^ 0xd) - (522 - 298), lookupStrings, 836 - 170 ^ 0x87 ^ (0x269 ^ 0x74));
		int strsChars = "".toCharArray()[579 - 157 ^ 421];
		strsChars ^= 9550 - 656;
		int strsLen = (0x2bb ^ 0x2371) << (703 - 479 ^ 0xf0) | 5061 - 269 ^ 0x1af;
	}

	public static void clears() {
		;
	}

	static {
		Static.regClass(215);
		cinitclone();
	}
}
