/*
 * Action bound to one screen and one page number. When run, it sends the screen's current
 * selection together with the page number through MessageSender, then closes the open dialog and
 * shows a fixed message from its string table.
 */
package game.dorrara5;

import f.Static;

public final class PageAction implements Action {
	/**
	 * Fixed at construction, while the selection comes from the screen at the moment execute()
	 * runs.
	 */
	private final int pageIndex;
	private MenuScreen2 page;

	static {
		Static.regClass(314);
		cinitclone();
	}

	public PageAction(MenuScreen2 screen, int page) {
		this.page = screen;
		this.pageIndex = page;
	}

	public final void execute() {
		// selectedIndex is read now rather than when the action was built, so a later change of
		// selection on the screen is what gets sent.
		MessageSender.getInstance().sendByteShortO(this.page.selectedIndex, this.pageIndex);
		// The dialog is closed after sending and before the message is shown, so the message is
		// not shown inside the dialog being dismissed.
		Game.closeDialog();
		Game.showMessage(const_pool_init[0]);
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
				case 0: mask = 29736; break;
				case 1: mask = 16589; break;
				case 2: mask = 27211; break;
				case 3: mask = 39066; break;
				case 4: mask = 18147; break;
				case 5: mask = 44444; break;
				default: mask = 46665; break;
			}
			// The mask cycles through seven values by position, combined with base.
			buf[q] ^= base ^ mask;
		}
		int skip = 0;
		int idx = startIdx;

		// Splits the decoded chars into length-prefixed entries, one per pool slot.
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
		decodeStrings("", 38434, const_pool_init, 0);
		int marker = 32707 << 16 | 29789;
	}

	public static void clears() {}
}
