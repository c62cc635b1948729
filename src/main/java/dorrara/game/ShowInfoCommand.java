/*
 * Action that shows one fixed message, strings[0]; the ConfirmUrlCommand passed to its constructor
 * is not stored. The message is decoded into a one-slot array by cinitclone when the class loads,
 * after Static.regClass(303).
 */
package dorrara.game;

import i.Static;

public final class ShowInfoCommand implements Action {
	public ShowInfoCommand(ConfirmUrlCommand command) {
	}

	public final void perform() {
		Game.showMessage(strings[0]);
	}
	
	private static String[] strings;
	static {
		Static.regClass(303);
		cinitclone();
	}
	private static int keyPart(int n) {
		switch (n) {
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
		}
		return 0;
	}
	// Unmasks the encoded block and splits it into length-prefixed strings stored from start on.
	private static void decodeInto(String key, int index, String[] target, int start) {
		char[] chars = key.toCharArray();
		// Every char is XORed with the mask picked by its position modulo 7, combined with index.
		for (int i = 0; i < chars.length; ++i) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 12098;
				break;
			case 1:
				mask = 26649;
				break;
			case 2:
				mask = 51788;
				break;
			case 3:
				mask = 46248;
				break;
			case 4:
				mask = 28466;
				break;
			case 5:
				mask = 9379;
				break;
			default:
				mask = 24270;
			}
			chars[i] ^= mask ^ index;
		}
		int pos = 0;
		int slot = start;
		// Records are a length char followed by that many chars; each record becomes the next slot
		// from start on.
		while (pos < chars.length) {
			char length = chars[pos];
			++pos;
			target[slot] = (new String(chars, pos, length)).intern();
			pos += length;
			++slot;
		}

	}

	public static void cinitclone() {
		// A single slot holds the message that perform shows.
		strings = new String[1];
		decodeInto("", 53590, strings, 0);
		"".toCharArray()[11] ^= 1350;
		int nn;
		nn = 26115 << 16 | 9252;
	}

	public static void clears() {
	}
}
