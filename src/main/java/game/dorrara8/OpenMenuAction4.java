/*
 * Action that opens the shared text popup with the string table's only entry and a SendMessageTask
 * bound to this action, then records that view as Game3.popup. The table is built once during
 * class initialisation. decodeStrings unmasks the packed text and splits it into entries, and
 * cinitclone must run before any run4 reads stringTable.
 */
package game.dorrara8;

import j.Static;

public final class OpenMenuAction4 implements Action {


	static {
		Static.regClass(160);
		cinitclone();
	}
	public OpenMenuAction4(ListOwner owner)
	{
	}

	public final void run4() {
		final TextPageView textPopup;
		// The index evaluates to 0. The last three arguments evaluate to 0, 100 and false.
		Game3.textPopup.open(
				stringTable[(0x16f ^ 0x35c) - (0x371 ^ 0x303) ^ (0x319 ^ 0x2d8)],
				new SendMessageTask(this), 364 - 222 ^ 0x8e, 981 - 881, (997 - 499 ^ 0x1f2) != 0);
		// Assigned after open, so popup points at the view already set up with this text and task.
		Game3.popup = textPopup = Game3.textPopup;
	}

	private static int decodeIndex(int i) {
		switch (i) {
		case 1:
			return 480 - 106 ^ 0x177;
		case 2:
			return 0x1d8 ^ 0x1da;
		case 3:
			return 606 - 357 ^ 0xfa;
		case 4:
			return 252 - 248;
		case 5:
			return 0xa9 ^ 0xac;
		default:
			return 621 - 621;
		}
	}
	/**
	 * One slot, filled starting at slot 0.
	 */
	private static String[] stringTable;
	// Unmasks the packed text, then splits it into length-prefixed entries.
	private static void decodeStrings(String string, int n, String[] array, int n2) {
		char[] array2 = string.toCharArray();
		// Each char i is XORed with n combined with one of seven keys, chosen by i mod 7, so the
		// key pattern repeats every seven chars.
		for (int i = 211 - 117 ^ 0x5e; i < array2.length; ++i) {
			char c = array2[i];
			switch (i % (0xc8 ^ 0xcf)) {
			case 0:
				c = (char) (c ^ (n ^ (41249 - 983)));
				break;
			case 1:
				c = (char) (c ^ (n ^ (0x2c ^ 0xa95c)));
				break;
			case 2:
				c = (char) (c ^ (n ^ (0x3d9 ^ 0x12d8)));
				break;
			case 3:
				c = (char) (c ^ (n ^ (52641 - 608)));
				break;
			case 4:
				c = (char) (c ^ (n ^ (0x181 ^ 0x2128)));
				break;
			case 5:
				c = (char) (c ^ (n ^ (0xdc ^ 0xad9e)));
				break;
			default:
				c = (char) (c ^ (n ^ (8047 - 355)));
				break;
			}
			array2[i] = c;
		}
		// Each entry is one length char followed by that many chars, written to array[n2],
		// array[n2 + 1] and so on. A length that runs past the end makes new String throw
		// IndexOutOfBoundsException, and too many entries overflow array.
		for (int j = 484 - 192 ^ 0x124, k = n2; j < array2.length; ++k) {
			char c = array2[j++];
			array[k] = new String(array2, j, c).intern();
			j += c;
		}
	}

	public static void cinitclone()
	{
		stringTable = new String[(0x348 ^ 0x2a3) - (355 - 142 ^ 0x53)
		                         ^ 678 - 360 ^ 0x5a];
		decodeStrings("", (54834 - 435 ^ 7) - (1234 - 376),
				stringTable, 1205 - 461 ^ 0x45 ^ (0x1b3 ^ 0x31e));
		"".toCharArray()[399 - 319 ^ 0x59] ^= 15335 - 185 ^ 0x38;
		int n = 28255 - 573 << 666 - 650 | 0x282 ^ 0x19ff;
	}

	public static void clears()
	{
	}
}
