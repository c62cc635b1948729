/*
 * When run, shows the one decoded string as a game message; the class fills that string during
 * static initialization.
 */
package game.dorrara6;

import g.Static;

public final class MessageShowTask implements Action {
	private static String[] strings;

	static {
		// Registers the class and then fills strings, so strings[0] is set before any instance
		// exists.
		Static.regClass(142);
		cinitclone();
	}

	public MessageShowTask(PacketHandler h) {
	}

	public final void run2() {
		Game
				.showMessage(strings[0]);
	}

	/**
	 * Returns 1-5 unchanged and 0 for any other value.
	 */
	private static int slotIndex(int i) {
		switch (i) {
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

	/**
	 * XORs every char with key ^ mask, where the mask depends on position % 7. It then reads a
	 * length char and that many chars as each string, writing them into out from offset onward.
	 */
	private static void decodeStrings(String s, int key, String[] out, int offset) {
		char[] cs = s.toCharArray();
		for (int pos = 0; pos < cs.length; pos++) {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 3936;
				break;
			case 1:
				mask = 30015;
				break;
			case 2:
				mask = 57597;
				break;
			case 3:
				mask = 57782;
				break;
			case 4:
				mask = 23868;
				break;
			case 5:
				mask = 19489;
				break;
			default:
				mask = 3179;
				break;
			}
			cs[pos] ^= key ^ mask;
		}
		// Each entry is a length char followed by that many chars
		int pos = 0;
		int index = offset;
		while (pos < cs.length) {
			char length = cs[pos];
			pos++;
			out[index] = new String(cs, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 64310, strings, 0);
		"".toCharArray()[9] ^= 9092;
		int marker = 731730201;
	}

	public static void clears() {
	}
}
