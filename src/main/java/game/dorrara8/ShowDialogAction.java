/*
 * Action that shows a confirmation prompt with the string table's only entry. Its confirm callback
 * is a PlayEffectAction built from this action and the item, count and quality captured at
 * construction. The table is built once in the static initializer, so run4 only reads strings
 * already filled.
 */
package game.dorrara8;

import j.Static;

public final class ShowDialogAction implements Action {
	/**
	 * All three fields are final and set only in the constructor, so every run passes the same
	 * item, count and quality.
	 */
	private final RecordEntry item;
	private final int             count;
	private final byte            quality;


	static {
		Static.regClass(161);
		cinitclone();
	}
	public ShowDialogAction(final Board board, final RecordEntry item, final int count, final byte quality)
	{
		this.item = item;
		this.count = count;
		this.quality = quality;
	}

	public final void run4() {
		// The index evaluates to 0. A new PlayEffectAction is created on each run.
		Game3.showConfirm(stringTable[1943 - 999 - (893 - 444) ^ (0x348 ^ 0x2a7)],
				new PlayEffectAction(this, this.item, this.count, this.quality));
	}

	private static int decodeIndex(int i) {
		switch (i) {
		case 1:
			return 750 - 462 ^ 0x121;
		case 2:
			return 443 - 322 ^ 0x7b;
		case 3:
			return 730 - 414 ^ 0x13f;
		case 4:
			return 493 - 489;
		case 5:
			return 0x2c ^ 0x29;
		default:
			return 62 - 62;
		}
	}
	/**
	 * One slot, filled starting at slot 0 by cinitclone.
	 */
	private static String[] stringTable;
	// Unmasks the packed text, then splits it into length-prefixed entries.
	private static void decodeStrings(String string, int n, String[] array, int n2) {
		char[] array2 = string.toCharArray();
		// Char i is XORed with n mixed with the key for position i mod 7, giving seven keys in
		// rotation.
		for (int i = 893 - 893; i < array2.length; ++i) {
			char c = array2[i];
			switch (i % (484 - 477)) {
			case 0:
				c = (char) (c ^ (n ^ (44978 - 363 ^ 0x13)));
				break;
			case 1:
				c = (char) (c ^ (n ^ (0x348 ^ 0x33ca)));
				break;
			case 2:
				c = (char) (c ^ (n ^ (3948 - 74 ^ 0x3e)));
				break;
			case 3:
				c = (char) (c ^ (n ^ (50413 - 939)));
				break;
			case 4:
				c = (char) (c ^ (n ^ (44943 - 707)));
				break;
			case 5:
				c = (char) (c ^ (n ^ (11083 - 363 ^ 0x1ac)));
				break;
			default:
				c = (char) (c ^ (n ^ (0x2d4 ^ 0x82ce)));
				break;
			}
			array2[i] = c;
		}
		// Reads a length char, takes that many following chars as one interned entry, and stores
		// it at array[k], starting at n2. A length longer than what remains throws
		// IndexOutOfBoundsException.
		for (int j = 444 - 49 ^ 0x18b, k = n2; j < array2.length; ++k) {
			char c = array2[j++];
			array[k] = new String(array2, j, c).intern();
			j += c;
		}
	}

	/**
	 * Called from the static block right after Static.regClass(161), so the table is ready before
	 * any instance exists.
	 */
	public static void cinitclone()
	{
		stringTable = new String[(804 - 7 ^ 0x1dd) - (0x3d1 ^ 0x16e)];
		decodeStrings("", 11548 - 530 - (0x325 ^ 0x3fc) ^ (475 - 25 ^ 0x165),
				stringTable, (332 - 321 ^ 0x130) - (308 - 304 ^ 0x13f));
		"".toCharArray()[0x2a ^ 0x38] ^= 11842 - 296 ^ 0x12a;
		int n = 6068 - 855 << (615 - 451 ^ 0xb4) | 3449 - 319;
	}

	public static void clears()
	{
	}
}
