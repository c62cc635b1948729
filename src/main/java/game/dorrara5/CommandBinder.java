/*
 * Action that asks the user to confirm, using a message from its one-entry string table. It passes
 * a ResetAction4 built around itself as the step to run once the user confirms.
 */
package game.dorrara5;

import f.Static;

public final class CommandBinder implements Action {
	static {
		Static.regClass(315);
		cinitclone();
	}

	/**
	 * The board argument is not kept, so execute() relies only on static state.
	 */
	public CommandBinder(Board board) {
	}

	public final void execute() {
		// Nothing is reset here; the work is left to ResetAction4, which runs after confirmation.
		Game.showConfirm(const_pool_init[0], new ResetAction4(this));
	}

	private static String[] const_pool_init;

	private static int calcDecodeMask(int m) {
		switch (m) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

	// Unscrambles enc with a position-dependent XOR key, then splits it into
	// length-prefixed strings stored in pool from startIdx on.
	private static void decodeStrings(String enc, int base, String[] pool, int startIdx) {
		char[] buf = enc.toCharArray();
		for (int q = 0; q < buf.length; q++) {
			int mask;
			switch (q % 7) {
				case 0: mask = 62066; break;
				case 1: mask = 25563; break;
				case 2: mask = 57039; break;
				case 3: mask = 56222; break;
				case 4: mask = 51190; break;
				case 5: mask = 51896; break;
				default: mask = 29551; break;
			}
			// Each char is XORed with base and a mask chosen by its position modulo 7.
			buf[q] ^= base ^ mask;
		}
		int skip = 0;
		int idx = startIdx;

		// The leading char of each entry gives its length; entries are stored consecutively from
		// startIdx.
		while (skip < buf.length) {
			char s = buf[skip];
			skip++;
			pool[idx] = new String(buf, skip, s).intern();
			skip += s;
			idx++;
		}
	}

	// Builds the string table used by this class.
	public static void cinitclone() {
		const_pool_init = new String[1];
		decodeStrings("", 21409, const_pool_init, 0);
		int marker = 32429 << 16 | 16489;
	}

	public static void clears() {}
}
