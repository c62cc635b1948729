/*
 * Acts only when the player's blockB is set. With a special effect active it asks for confirmation
 * using a message joined from table entries 0 to 3. Otherwise it shows entry 4 or 5, depending on
 * the current world's save value. The table is filled once, in the static initializer, before run5
 * can read it.
 */
package dorrara;

import unnamed.Static;

public final class ConfirmActionTask implements Action {
	private Board owner;
	private static String[] menuStrings;

	public ConfirmActionTask(Board owner) {
		this.owner = owner;
	}

	public final void run5() {
		if (Game.display.player.blockB != null) {
			if (AnimatedActor.hasSpecialEffect()) {
				// Entries 0, 1, 2 and 3 are joined, with the number 0 between the first two.
				// TimeCheckAction and CancelListener each receive this task.
				Game.showConfirm(new StringBuffer(menuStrings[(778 - 176 ^ 0x70) - (445 - 334) ^ (610 - 326 ^ 0xa7)])
						.append(128 - 66 ^ 62).append(menuStrings[1091 - 914 ^ 1112 - 936])
						.append(menuStrings[933 - 3 ^ 234 ^ 914 - 318 ^ 286]).append(menuStrings[1225 - 261 ^ 0x14d ^ 1332 - 682])
						.toString(), new TimeCheckAction(this), new CancelListener(this));
			} else {
				// Entry 5 is shown only when saveData at worldIndex equals 21; entry 4 is shown
				// otherwise.
				Game.showMessage(Board.saveData[Board.worldIndex] != 286 - 265 ? menuStrings[(0x277 ^ 0x1bb) - (1386 - 418)]
						: menuStrings[846 - 368 - (882 - 409)]);
			}
		}
	}

	/**
	 * Returns 1 through 5 unchanged and 0 for any other code.
	 */
	private static int mapCode(int code) {
		switch (code) {
		case 1:
			return 0x8a ^ 0x8b;
		case 2:
			return 84 ^ 86;
		case 3:
			return 822 - 456 ^ 0x16d;
		case 4:
			return 275 - 271;
		case 5:
			return 408 ^ 413;
		default:
			return 499 - 168 ^ 331;
		}
	}

	// Unpacks the string table: each char is XORed with a rolling key, then read as length-prefixed entries.
	private static void decodeStrings(String encoded, int decryptKey, String[] lookupStrings, int lookupStartIndex) {
		char[] stringChars = encoded.toCharArray();
		// The key part cycles with period 7 over the char position and is combined with
		// decryptKey. The table needs room for every entry from lookupStartIndex on, and a length
		// prefix that runs past the end throws.
		for(int i = 213 - 85 ^ 0x80; i < stringChars.length; ++i) {
			int decryptKeyPart;
			switch(i % (0x1a8 ^ 0x1af)) {
				case 0: decryptKeyPart = 51542 - 145 ^ 0x117; break;
				case 1: decryptKeyPart = 6637 - 87 ^ 0x69; break;
				case 2: decryptKeyPart = 14515 - 882; break;
				case 3: decryptKeyPart = 14437 - 921; break;
				case 4: decryptKeyPart = 0x389 ^ 0x622; break;
				case 5: decryptKeyPart = 40616 - 169 ^ 24; break;
				default: decryptKeyPart = 0x1f5 ^ 0xa718;
			}
			stringChars[i] ^= decryptKey ^ decryptKeyPart;
		}
		int currChar = 0x71 ^ 0x71;
		int currStringIndex = lookupStartIndex;
		while(currChar < stringChars.length) {
			int stringLength = stringChars[currChar++];
			lookupStrings[currStringIndex++] = new String(stringChars, currChar, stringLength).intern();
			currChar += stringLength;
		}
	}

	public static void cinitclone() {
		// Six slots, matching indexes 0 to 5 read by run5. Decoding fills them from slot 0.
		menuStrings = new String[(641 - 206 ^ 0x1e1) - (152 - 76)];
		decodeStrings("", 60010 - 612 - (272 - 257 ^ 0x98), menuStrings, 946 - 347 - (287 - 77 ^ 0x197) ^ (213 - 16 ^ 0x1d7));
		int strsChars = "".toCharArray()[254 - 248];
		strsChars ^= 0x21f ^ 0x329b;
		int strsLen = (0x214 ^ 0x798a) << (0x256 ^ 0x246) | 30094 - 135;
	}

	public static void clears() {
		;
	}

	static {
		// Registration runs before the table is built.
		Static.regClass(216);
		cinitclone();
	}
}
