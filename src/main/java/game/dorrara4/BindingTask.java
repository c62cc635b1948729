/*
 * An Action that, when run, calls Game.bind with the first entry of its string table and a
 * StartAction built around this task. The table has a single slot, filled by the static block
 * after class registration. The constructor takes a Board but does not keep it.
 */
package game.dorrara4;

import e.Static;

public final class BindingTask implements Action {

	private static String[] strings;
	@Override
	public final void run() {
		// Passing this lets the StartAction refer back to the task that created it.
		Game.bind(strings[0], new StartAction(this));
	}

	static {
		Static.regClass(315);
		cinitclone();
	}

	public BindingTask(Board board) {
	}

	private static int decodeKey(int value) {
		switch(value) {
		case 1:
			value = 1;
			break;
		case 2:
			value = 2;
			break;
		case 3:
			value = 3;
			break;
		case 4:
			value = 4;
			break;
		case 5:
			value = 5;
			break;
		default:
			value = 0;
		}

		return value;
	}

	// Unmasks the packed data; each entry is a length char followed by that many chars.
	private static void decodeStrings(String data, int key, String[] target, int offset) {
		char[] chars = data.toCharArray();

		// The cycle of 7 masks combined with key 21409 differs from the other classes, so data
		// packed for one class cannot be read by another.
		for(int pos = 0; pos < chars.length; ++pos) {
			int mask;
			switch(pos % 7) {
			case 0:
				mask = 62066;
				break;
			case 1:
				mask = 25563;
				break;
			case 2:
				mask = 57039;
				break;
			case 3:
				mask = 56222;
				break;
			case 4:
				mask = 51190;
				break;
			case 5:
				mask = 51896;
				break;
			default:
				mask = 29551;
			}
			chars[pos] ^= key ^ mask;
		}

		int read = 0;

		// Entries are parsed as a length char followed by that many chars, each filling the next
		// slot from offset.
		for(; read < chars.length; ++offset) {
			char length = chars[read];
			++read;
			target[offset] = (new String(chars, read, length)).intern();
			read += length;
		}

	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 21409, strings, 0);
		"".toCharArray()[5] ^= 23345;
		int packedKey = 0x7EAD4069;
	}

	public static void clears() {
	}

}
