/*
 * Action that resets Game3.display, sends a simple flush through the PacketSender singleton, and
 * shows a message chosen by the current SpriteActor.soundEnabled value. It then flips that flag
 * and rebuilds the menu labels. The order matters: the message reflects the old value, and the
 * labels reflect the new one.
 */
package game.dorrara8;

import j.Static;

public final class ToggleAndRestartAction implements Action {
	private ScrollMenu menu;


	static {
		Static.regClass(158);
		cinitclone();
	}
	public ToggleAndRestartAction(ScrollMenu menu)
	{
		this.menu = menu;
	}

	public final void run4() {
		Game3.display.reset();
		PacketSender.getInstance().sendFlushSimple();
		// Chosen before the flip: entry 0 if sound was on, entry 1 if it was off.
		Game3.showMessage(
				SpriteActor.soundEnabled ? stringTable[(338 - 96 ^ 0x63) - (911 - 847) ^ (0x2b0 ^ 0x2e1)]
						: stringTable[(0x297 ^ 0xa3) - (596 - 88 ^ 0x135) ^ 790 - 428]);
		// Both branches evaluate to the opposite of the current value, so true becomes false and
		// false becomes true.
		SpriteActor.soundEnabled = SpriteActor.soundEnabled ? (0x7c ^ 0x7c) != 0 : (0x253 ^ 0x252) != 0;
		// Runs after the flip, so setupLabels sees the updated soundEnabled.
		this.menu.setupLabels();
	}


	private static int decodeIndex(int i) {
		switch (i) {
		case 1:
			return 851 - 850;
		case 2:
			return 0x4c ^ 0x4e;
		case 3:
			return 0x346 ^ 0x345;
		case 4:
			return 488 - 276 ^ 0xd0;
		case 5:
			return 803 - 370 ^ 0x1b4;
		default:
			return 0x10a ^ 0x10a;
		}
	}
	/**
	 * Two slots, filled starting at slot 0.
	 */
	private static String[] stringTable;
	// Unmasks the packed text, then splits it into length-prefixed entries.
	private static void decodeStrings(String string, int n, String[] array, int n2) {
		char[] array2 = string.toCharArray();
		// Char i is XORed with n mixed with the key picked by i mod 7.
		for (int i = 494 - 494; i < array2.length; ++i) {
			char c = array2[i];
			switch (i % (19 - 12)) {
			case 0:
				c = (char) (c ^ (n ^ (14449 - 620)));
				break;
			case 1:
				c = (char) (c ^ (n ^ (42070 - 435 ^ 0xa)));
				break;
			case 2:
				c = (char) (c ^ (n ^ (57158 - 16 ^ 0xe4)));
				break;
			case 3:
				c = (char) (c ^ (n ^ (0x208 ^ 0x1f7b)));
				break;
			case 4:
				c = (char) (c ^ (n ^ (43677 - 242 ^ 0x117)));
				break;
			case 5:
				c = (char) (c ^ (n ^ (5567 - 216 ^ 0x17a)));
				break;
			default:
				c = (char) (c ^ (n ^ (0x199 ^ 0x6438)));
				break;
			}
			array2[i] = c;
		}
		// Splits the unmasked chars into entries, each led by its length char, and stores them
		// from array[n2] upward. A length past the end throws IndexOutOfBoundsException.
		for (int j = 788 - 673 ^ 0x73, k = n2; j < array2.length; ++k) {
			char c = array2[j++];
			array[k] = new String(array2, j, c).intern();
			j += c;
		}
	}

	/**
	 * Called once from the static block after Static.regClass(158), before run4 reads either
	 * entry.
	 */
	public static void cinitclone()
	{
		stringTable = new String[(797 - 358 ^ 0x38) - (0x303 ^ 0x319)
		                         ^ 477 - 102];
		decodeStrings("", (63356 - 134 ^ 0x1c3) - (1339 - 937) ^ (239 - 202 ^ 0x1b3), stringTable, 1440 - 859 ^ 1500 - 919);
		"".toCharArray()[122 - 14 ^ 0x67] ^= 31023 - 47 ^ 0xe0;
		int n = (9674 - 2 ^ 0x181) << (0x1c1 ^ 0x1d1) | 27715 - 168 ^ 0x144;
	}

	public static void clears()
	{
	}
}
