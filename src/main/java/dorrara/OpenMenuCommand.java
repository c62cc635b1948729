/*
 * Action that opens the shared ItemMenuScreen in mode 2 for the owning GameScreen and sets the
 * menu title from a one-entry string table. When the class loads, the static initializer fills
 * that table through cinitclone and decodeStrings, so run5 only reads it.
 */
package dorrara;

import unnamed.Static;

public final class OpenMenuCommand implements Action {

	private GameScreen owner;

	private static String[] strings;

	static {
		Static.regClass(75);
		cinitclone();
	}

	public OpenMenuCommand(GameScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void run5() {
		ItemMenuScreen.getInstance().onEnterFrom(owner);
		// The flag evaluates to false, as 196 - 196 is 0.
		ItemMenuScreen.getInstance().setMode((byte) 2, 196 - 196 != 0);
		// Subtraction binds before XOR, so 1513 - 686 is 827; 0x2e5 ^ 0x1de is also 827, so the
		// index is slot 0.
		ItemMenuScreen.getInstance().title = strings[0x2e5 ^ 0x1de ^ 1513 - 686];
	}

	// clears()
	// ------------------------------------------------------------------------------------------------------
	public static void clears() {
	}

	// cinitclone()
	// ---------------------------------------------------------------------------------------------
	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 6420, strings, 0);
		"".toCharArray()[7] ^= 11692;
		int i = 0x1926313A;
	}

	// decodeStrings()
	// ------------------------------------------------------------------------------------------
	// Unmasks the packed data; each entry is a length char followed by that many chars.
	private static void decodeStrings(String data, int key, String[] out, int offset) {
		char[] chars = data.toCharArray();
		// Each char is XORed with key ^ mask, and the mask repeats every 7 positions, so positions
		// 0, 7 and 14 share one constant.
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 10483;
				break;
			case 1:
				mask = 39962;
				break;
			case 2:
				mask = 61479;
				break;
			case 3:
				mask = 20098;
				break;
			case 4:
				mask = 20451;
				break;
			case 5:
				mask = 39069;
				break;
			default:
				mask = 35798;
				break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	@SuppressWarnings("unused")
	private static int mapIndex(int index) {
		switch (index) {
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

}
