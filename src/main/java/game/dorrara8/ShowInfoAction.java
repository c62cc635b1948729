/*
 * Action that builds a confirmation message from three string-table entries placed around the item
 * template's name and the item's price. It shows this with SelectItemCommand2(this) as the confirm
 * callback. The table is filled once in the static initializer before any run4.
 */
package game.dorrara8;

import j.Static;

public final class ShowInfoAction implements Action {
	/**
	 * Set once from the constructor argument, and public and final, so it can be read but never
	 * changed.
	 */
	public final ItemMenuBuilder player;
	private final GameItem data;


	static {
		Static.regClass(159);
		cinitclone();
	}
	public ShowInfoAction(ItemMenuBuilder player, GameItem data)
	{
		this.player = player;
		this.data = data;
	}

	public final void run4() {
		Game3.showConfirm(
				new StringBuffer(stringTable[(0x1d ^ 0x1e1) - (976 - 477) ^ (0xb8 ^ 0xb1)])
						.append(this.data.getTemplate().name).append(stringTable[1310 - 692 - (1098 - 84 ^ 0x19f)])
						.append(this.data.price).append(stringTable[(0x3e1 ^ 0x165) - (550 - 241 ^ 0xef) ^ 406 - 238])
						.toString(),
				new SelectItemCommand2(this));
	}

	private static int decodeIndex(int i) {
		switch (i) {
		case 1:
			return 930 - 929;
		case 2:
			return 22 - 20;
		case 3:
			return 427 - 368 ^ 0x38;
		case 4:
			return 525 - 288 ^ 0xe9;
		case 5:
			return 0x38 ^ 0x3d;
		default:
			return 589 - 589;
		}
	}
	/**
	 * Three slots, filled in order starting at slot 0.
	 */
	private static String[] stringTable;
	// Unmasks the packed text, then splits it into length-prefixed entries.
	private static void decodeStrings(String string, int n, String[] array, int n2) {
		char[] array2 = string.toCharArray();
		// Char i is XORed with n combined with one of seven keys chosen by i mod 7.
		for (int i = 0x3b6 ^ 0x3b6; i < array2.length; ++i) {
			char c = array2[i];
			switch (i % (45 - 38)) {
			case 0:
				c = (char) (c ^ (n ^ (0x3e1 ^ 0x37c4)));
				break;
			case 1:
				c = (char) (c ^ (n ^ (0x36c ^ 0xc2ce)));
				break;
			case 2:
				c = (char) (c ^ (n ^ (0x292 ^ 0xe994)));
				break;
			case 3:
				c = (char) (c ^ (n ^ (52740 - 242 ^ 0x156)));
				break;
			case 4:
				c = (char) (c ^ (n ^ (23847 - 969)));
				break;
			case 5:
				c = (char) (c ^ (n ^ (43777 - 319 ^ 0xec)));
				break;
			default:
				c = (char) (c ^ (n ^ (28676 - 93 ^ 0xc4)));
				break;
			}
			array2[i] = c;
		}
		// Each entry is a length char and then that many chars, stored from array[n2] upward. A
		// length past the end throws IndexOutOfBoundsException.
		for (int j = 0x269 ^ 0x269, k = n2; j < array2.length; ++k) {
			char c = array2[j++];
			array[k] = new String(array2, j, c).intern();
			j += c;
		}
	}

	/**
	 * Runs once from the static block after Static.regClass(159), so run4 can index the table.
	 */
	public static void cinitclone()
	{
		stringTable = new String[(40 - 3 ^ 0xbf) - (656 - 375 ^ 0x109)
		                         ^ 546 - 257 ^ 0x1a8];
		decodeStrings(
				"",
				1397 - 397 ^ 0x14b ^ (15577 - 256 ^ 0x17f),
				stringTable, 796 - 181 - (0x1c8 ^ 0x133) ^ 507 - 143);
		"".toCharArray()[0x364 ^ 0x36d] ^= 0x1b3 ^ 0x2bd2;
		int n = (0x383 ^ 0x7128) << 316 - 300 | 12643 - 353 ^ 0x1d4;
	}

	public static void clears()
	{
	}
}
