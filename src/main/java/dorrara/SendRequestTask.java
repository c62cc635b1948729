/*
 * Sends a request built from a stored channel number, a stored address and the text of two editors
 * through the owning GameScreen's command sender, then shows a message taken from the class's
 * string table. The constructor captures all five inputs. The static initializer fills the string
 * table before any instance can exist, so run5 can always read its first entry.
 */
package dorrara;

import unnamed.Static;

public final class SendRequestTask implements Action {

    private GameScreen owner;
	private final TextEditor keyText;
	private final TextEditor valueText;
	private final String address;
	private final int channel;
	private static String[] strings;

	public SendRequestTask(GameScreen screen, int seg, String addr, TextEditor key, TextEditor value) {
		owner = screen;
		channel = seg;
		address = addr;
		keyText = key;
		valueText = value;
	}

	public final void run5() {
		// The editor texts are read when the task runs, not when it is built, so edits made after
		// construction are sent. Trimming removes leading and trailing whitespace, so "  key "
		// goes out as "key".
		owner.commandSender.send(channel, address, keyText.getText().trim(), valueText.getText().trim());
		Game.showMessage(strings[0]);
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
				mask = 59594;
				break;
			case 1:
				mask = 30426;
				break;
			case 2:
				mask = 62039;
				break;
			case 3:
				mask = 60490;
				break;
			case 4:
				mask = 1315;
				break;
			case 5:
				mask = 23058;
				break;
			default:
				mask = 3444;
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
		decodeStrings("", 7522, strings, 0);
		"".toCharArray()[9] ^= 31106;
		int seed = 0x1F9A7410;
	}

	public static void clears() {
	}

	static {
		Static.regClass(61);
		cinitclone();
	}
}
