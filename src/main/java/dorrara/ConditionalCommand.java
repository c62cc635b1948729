/*
 * Runs as an Action that branches on its tag. If the tag equals the first decoded string, it opens
 * the target screen's item menu for the stored value. Otherwise it calls Game.confirm with the
 * second decoded string, an OpenUrlCommand built from this command and the tag, and a
 * ClearSlotAction built from this command. The string table is filled by the static initializer,
 * so it is ready before any run5 call reads it.
 */
package dorrara;

import unnamed.Static;

public final class ConditionalCommand implements Action{
	private GameScreen target;
	private final String tag;
	private final String value;
	private static String[] decodedStrings;

	public ConditionalCommand(GameScreen target, String tag, String value) {
		this.target = target;
		this.tag = tag;
		this.value = value;
	}

	public final void run5() {
		// tag is stored unchecked by the constructor, so a null tag throws here.
		if (!tag.equals(decodedStrings[0])) {
			Game.confirm(decodedStrings[1], new OpenUrlCommand(this, tag), new ClearSlotAction(this));
		} else {
			target.showItemMenu(value);
		}
	}

	/**
	 * Returns 1 through 5 unchanged and 0 for every other input, including zero and negatives.
	 */
	private static int flagFor(int i) {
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

	// Unmasks the packed blob and splits it into length-prefixed strings
	private static void decodeStrings(String packed, int mask, String[] out, int start) {
		char[] chars = packed.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
			case 0:
				key = 12504;
				break;
			case 1:
				key = 21818;
				break;
			case 2:
				key = 37921;
				break;
			case 3:
				key = 30587;
				break;
			case 4:
				key = 57493;
				break;
			case 5:
				key = 25725;
				break;
			default:
				key = 34282;
				break;
			}
			// Each char is XORed with the mask and with a key picked by its position modulo 7, so
			// positions 0, 7, 14 and so on share a key.
			chars[i] ^= mask ^ key;
		}
		int pos = 0;
		int slot = start;
		while (pos < chars.length) {
			// The first char of each record is its length, and the next len chars become one
			// interned string in the next slot of out, starting at start.
			char len = chars[pos];
			pos++;
			out[slot] = new String(chars, pos, len).intern();
			pos += len;
			slot++;
		}
	}

	static {
		Static.regClass(311);
		cinitclone();
	}

	public static void cinitclone() {
		// Sized for exactly the two entries that run5 reads.
		decodedStrings = new String[2];
		decodeStrings("", 9708, decodedStrings, 0);
		"".toCharArray()[1] ^= 0x769c;
		int key = 0x5380 << 16 | 482;
	}

	public static void clears() {}
}
