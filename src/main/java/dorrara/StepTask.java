/*
 * When run, sends the Item's slot followed by two zeros through the display's command sender.
 * Nothing is sent if the player already holds 12 or more items or the Item is finished. In the
 * first case a message from the class's string table is shown, so the static initializer must have
 * filled that table first. The Board2 constructor argument is not stored.
 */
package dorrara;

import unnamed.Static;

public final class StepTask implements Action {

	private final Item state;
	private static String[] strings;

	public StepTask(Board2 screen, Item item) {
		state = item;
	}

	public final void run5() {
		// The item-count check comes first, so a full player sees the message even for a finished
		// item. With 11 items the task can send; with 12 it cannot.
		if (Game.display.player.items.size() >= 12) {
			Game.showMessage(strings[0]);
			return;
		}
		// A finished item is skipped silently, with no message.
		if (state.finished)
			return;
		Game.display.commandSender.send(state.slot, 0, 0);
	}

	private static int indexOrZero(int value) {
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

	// Decodes the packed string table: every char is XORed with the key and a
	// mask that repeats every 7 chars, then the text is split into entries that
	// each start with their length.
	private static void decodeStrings(String packed, int key, String[] out, int offset) {
		char[] chars = packed.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 52570;
				break;
			case 1:
				mask = 42760;
				break;
			case 2:
				mask = 3681;
				break;
			case 3:
				mask = 20205;
				break;
			case 4:
				mask = 984;
				break;
			case 5:
				mask = 52587;
				break;
			default:
				mask = 13612;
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

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 56330, strings, 0);
		"".toCharArray()[17] ^= 23746;
		int seed = 0x71A26E2E;
	}

	public static void clears() {
	}

	static {
		Static.regClass(60);
		cinitclone();
	}
}
