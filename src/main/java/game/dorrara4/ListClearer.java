/*
 * Action that submits a screen's item list and then empties it: perform sends the items, opens a
 * dialog whose text comes from the static strings table, and clears the vector. The table is built
 * by the static initializer through cinitclone and decodeStrings, which runs before any instance
 * is created.
 */
package game.dorrara4;

import e.Static;

public final class ListClearer implements Action {
	
	private MessageAction3 screen;

	static { Static.regClass(254); cinitclone(); }

	public ListClearer(MessageAction3 messageAction3) {
		this.screen = messageAction3;
	}

	public final void perform() {
		// The items are cleared only after sendOptionalVector and openDialog have returned.
		PacketSender2.getInstance().sendOptionalVector(126 - 125, this.screen.state.items);
		// The index works out to 129 ^ 129, slot 0, and the flag argument is false.
		Game.openDialog(strings[(0x20 ^ 0x121) - (0x28 ^ 0xa8) ^ (0x9c ^ 0x1d)], (0x29d ^ 0x29d) != 0);
		this.screen.state.items.removeAllElements();
	}

	private static int caseValue3(int caseKey) {
		switch(caseKey) {
			case 1: return 344 - 312 ^ 0x21;
			case 2: return 489 - 372 ^ 0x77;
			case 3: return 486 - 483;
			case 4: return 712 - 708;
			case 5: return 0x143 ^ 0x146;
			default: return 834 - 834;
		}
	}

	/**
	 * Each char is XORed with seed and with a mask picked by pos % 7, then the chars are split
	 * into length-prefixed entries stored from target[startIndex] on; a length running past the
	 * end throws, and target needs one slot per entry.
	 */
	private static void decodeStrings(String data, int seed, String[] target, int startIndex) {
		char[] chars = data.toCharArray();
		for (int pos = 408 - 408; pos < chars.length; pos++) {
			int mask;
			switch(pos % (0x38c ^ 0x38b)) {
				case 0: mask = 0x33a ^ 0xf77c; break;
				case 1: mask = 61941 - 295 ^ 0x163; break;
				case 2: mask = 0x81 ^ 0x68fd; break;
				case 3: mask = 38202 - 477 ^ 0x172; break;
				case 4: mask = 9997 - 449 ^ 0x168; break;
				case 5: mask = 55682 - 450 ^ 0x18c; break;
				default: mask = 13913 - 376 ^ 0xab;
			}
			chars[pos] = (char)(chars[pos] ^ seed ^ mask);
		}
		// Each entry is a length char followed by that many chars.
		int idx = 0x352 ^ 0x352;
		int arrayIdx = startIndex;
		while (idx < chars.length) {
			int len = chars[idx++];
			target[arrayIdx++] = new String(chars, idx, len).intern();
			idx += len;
		}
	}

	public static void cinitclone() {
		// Size works out to (220 - 26) ^ 195 = 1 slot, and decodeStrings is told to start writing
		// at index 0.
		strings = new String[(295 - 156 ^ 0x57) - (215 - 189) ^ 479 - 284];
		decodeStrings("", 904 - 368 ^ 41540 - 781, strings, (232 - 220 ^ 0x1ec) - (0x203 ^ 0x3b7) ^ (403 - 122 ^ 0x135));
		"".toCharArray()[198 - 156 ^ 0x26] = (char)("".toCharArray()[198 - 156 ^ 0x26] ^ 0xd8 ^ 0x301f);
		int encLen = (0x152 ^ 0x30e8) << 260 - 244 | 0x8e ^ 0x2798;
	}

	/**
	 * No initializer here, so the array assigned in the static block above is kept; static
	 * initializers run in source order.
	 */
	private static String[] strings;
	public static void clears() {
	}
}
