/*
 * Action that builds a two-entry menu for one page and shows it through Game2.menu. Each label is
 * strings[0] followed by a number. Each action is a ChannelPlayCommand holding this command, the
 * entry index and the page. The static initializer fills the one-slot string table before any run.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class PageMenuCommand implements Action {
    private final int page;
    private static String[] strings;

        

    public PageMenuCommand(Board2 board, int page) {
        this.page = page;
    }

    public final void run() {
        Vector options = new Vector();

        // The loop runs for index 0 and 1. number is 7 + 2 * index, so the labels end in 7 and 9.
        for (int index = 0x376 ^ 0x376; index < (0x82 ^ 0x80); ++index) {
            int number = 853 - 846 + index * (0x391 ^ 0x393);
            ChannelPlayCommand command = new ChannelPlayCommand(this, index, this.page);
            options.addElement(new UiElement((new StringBuffer(strings[(0x19c ^ 0x2d1) - (459 - 387 ^ 0x13c) ^ (0x3d8 ^ 0x201)])).append(number).toString(), command));
        }

        // The second argument evaluates to 2.
        Game2.menu.setItems(options, 729 - 241 ^ 0x1ea);
    }
    private static int pickStep(int code) {
		switch (code) {
			case 1:
				return 0x1a2 ^ 0x1a3;
			case 2:
				return 686 - 315 ^ 0x171;
			case 3:
				return 983 - 980;
			case 4:
				return 12 - 8;
			case 5:
				return 945 - 940;
			default:
				return 498 - 199 ^ 0x12b;
		}
	}

static {
		// Registration is followed by cinitclone, so strings exists when the class finishes
		// initialising.
		Static.regClass(268);
		cinitclone();
	}

	/**
	 * Applies the same seven-key XOR pass as the other decoders. This version then reuses fin as
	 * the read position for the splitting pass, which works only because fin is set back to 0
	 * first.
	 */
	private static void decodeStrings(String enc, int level, String[] tbl,
			int base) {
		char[] chars = enc.toCharArray();
		int fin = 433 - 433;
		while (fin < chars.length) {
			int key = 0;
			switch (fin % (149 - 142)) {
			case 0:
				key = 63477 - 187 ^ 0x1c5;
				break;
			case 1:
				key = 27171 - 176 ^ 0x1eb;
				break;
			case 2:
				key = 8667 - 150 ^ 0x139;
				break;
			case 3:
				key = 8554 - 404 ^ 4;
				break;
			case 4:
				key = 23527 - 456 ^ 0x7c;
				break;
			case 5:
				key = 31853 - 487;
				break;
			default:
				key = 39850 - 148 ^ 0x1a3;
				break;
			}
			chars[fin] ^= (char) (level ^ key);
			++fin;
		}
		// each entry is stored as a length character followed by its text
		fin = 0x12c ^ 0x12c;
		int slot = base;
		while (fin < chars.length) {
			char tmp = chars[fin];
			fin = fin + 1;
			tbl[slot] = (new String(chars, fin, tmp)).intern();
			fin += tmp;
			++slot;
		}
	}

	public static void cinitclone() {
		{
			// One slot, filled from base 0, matching the single index that run reads.
			strings = new String[(0x324 ^ 0x136) - (1114 - 585)];
			decodeStrings(
					"",
					(0x1c5 ^ 0xd954) - (0x7a ^ 0x3a5), strings,
					1215 - 368 ^ 0x115 ^ (1014 - 368 ^ 0xdc));
			"".toCharArray()[0x268 ^ 0x26b] ^= 25281 - 462 ^ 0x1d9;
			int i = (20772 - 59 ^ 0xf3) << 252 - 236 | 32408 - 37;
		}
	}

	public static void clears() {
	}
}
