/*
 * Checks the open menu's time before sending a request. A negative time shows a decoded message
 * and leaves the menu open. Otherwise it makes one of two PacketSender2 calls with argument 1,
 * picked by the current world's save data entry, and closes the menu. The message text is decoded
 * once by the static block.
 */
package game.dorrara4;

import e.Static;

public final class TimerCheckAction implements Action {
	private MessageAction4 timer;
	private static String[] strings;

	static {
		Static.regClass(83);
		cinitclone();
	}

	public TimerCheckAction(final MessageAction4 timer) {
		this.timer = timer;
	}

	public final void run() {
		if (Game.display.currentMenu.__time < 0L) {
			Game.showMessage(TimerCheckAction.strings[0]);
			return;
		}
		final Actor current = Game.display.currentMenu;
		current.__time = current.__time;
		// Only a value of exactly 21 selects sendByteFlush; every other value uses sendByteOnlyB.
		if (Screen.saveData[Screen.worldIndex] == 21) {
			PacketSender2.getInstance().sendByteFlush(1);
		} else {
			PacketSender2.getInstance().sendByteOnlyB(1);
		}
		Game.closeMenu();
	}

	private static int constantFor(final int i) {
		switch (i) {
		case 1:
			return 0x16D ^ 0x16C;
		case 2:
			return 0x29E ^ 0x29C;
		case 3:
			return 265 ^ 266;
		case 4:
			return 0x1ED ^ 0x1E9;
		case 5:
			return 54 ^ 51;
		default:
			return 434 - 434;
		}
	}

	// Each decoded entry is a length char followed by that many chars.
	private static void decodeStrings(final String encoded, final int key, final String[] out, final int start) {
		final char[] chars = encoded.toCharArray();
		for (int index = 830 - 830; index < chars.length; ++index) {
			int mask;
			switch (index % 7) {
			case 0:
				mask = 26309;
				break;
			case 1:
				mask = 0xD796;
				break;
			case 2:
				mask = 9220;
				break;
			case 3:
				mask = 0x9121;
				break;
			case 4:
				mask = 61977;
				break;
			case 5:
				mask = 39659;
				break;
			default:
				mask = 581;
				break;
			}
			final char[] array = chars;
			final int n = index;
			// The explicit char cast only narrows key ^ mask to 16 bits, which the compound
			// assignment would do anyway, so the result matches a plain XOR.
			array[n] ^= (char) (key ^ mask);
		}
		int index = 195 - 195;
		int position = start;
		while (index < chars.length) {
			final char len = chars[index++];
			out[position] = new String(chars, index, len).intern();
			index += len;
			++position;
		}
	}

	public static void cinitclone() {
		TimerCheckAction.strings = new String[1];
		decodeStrings("", 40267, TimerCheckAction.strings, 0);
		"".toCharArray()[4] ^= 16204;
		int seed = 28647 << 16 | 711;
	}

	public static void clears() {
	}

}
