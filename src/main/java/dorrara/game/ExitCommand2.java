/*
 * Leaves a scroll-menu screen: it sends an empty packet through the shared PacketSender, clears
 * the panel focus, shows the main display, rebuilds the owning screen's menu and shows a message.
 * The message comes from a one-entry string table that the static block fills when the class
 * loads, before any instance can exist.
 */
package dorrara.game;

import i.Static;

final public class ExitCommand2 implements MenuAction {
	private ScrollMenuScreen owner;
	private static String[] strings;

	static {
		// Registration and table building happen once per class load, ahead of any perform call
		// that reads strings[0].
		Static.regClass(290);
		cinitclone();
	}

	public ExitCommand2(ScrollMenuScreen owner) {
		this.owner = owner;
	}

	@Override
	final public void perform() {
		PacketSender.getInstance().sendEmptyNoFlushD();
		Game.display.panel.focusId = (short) -1;
		Game.display.show();
		owner.buildMenu();
		Game.showMessage(strings[0]);
	}

	private static int slotOrdinal(int value) {
		switch (value) {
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

	// Decodes a table of length-prefixed strings masked with a repeating 7-entry key.
	private static void decodeStrings(String data, int key, String[] target, int offset) {
		// Each char is XORed with key combined with one of seven masks picked by index mod 7, so
		// index 7 reuses the mask of index 0.
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 63212;
				break;
			case 1:
				mask = 40190;
				break;
			case 2:
				mask = 10951;
				break;
			case 3:
				mask = 63118;
				break;
			case 4:
				mask = 1986;
				break;
			case 5:
				mask = 38320;
				break;
			default:
				mask = 6512;
				break;
			}
			chars[i] ^= key ^ mask;
		}
		int pos = 0;
		int slot = offset;
		// Unmasked chars are read as records, a length char followed by that many chars, each
		// interned into the next slot from offset on.
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 19959, strings, 0);
		"".toCharArray()[3] ^= 1966;
		int seed = 21637 << 16 | 7939;
	}

	public static void clears() {
	}
}
