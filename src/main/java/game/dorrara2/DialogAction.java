/*
 * Command that opens a confirmation dialog showing the screen model's labels, and passes a
 * ListResetTask2 and a ResetTask3, both built on this action, as its two callbacks. Its one-entry
 * message table is filled once, in the static initialiser, before any instance exists.
 */
package game.dorrara2;

import c.Static;

public final class DialogAction implements Command2 {
    private static String strings[];
static
{
    // Registration and table filling run together in the static initialiser, so strings is
    // populated before execute can read it.
    Static.regClass(39);
    cinitclone();
}

    public DialogAction(PageListScreen model) {
        this.model = model;
    }

    public final void execute() {

        // The index expression evaluates to 0, the table's only slot.
        Game.showConfirm(strings[(0x17b ^ 0x37)-(353-166^0xea)^574-323], this.model.labels, new ListResetTask2(this), new ResetTask3(this));

    }
    public final PageListScreen model;

    private static int mapCode(int code) {
		// Returns the code unchanged for 1 to 5 and 0 for any other value.
		switch (code) {
			case 1: return 905-433^0x1d9 ;
			case 2: return 0x398^0x39a ;
			case 3: return 265-262 ;
			case 4: return 804-800 ;
			case 5: return 233-56^0xb4 ;
			default: return 74-74 ;
		}
	}

	// XOR-decodes the packed table; each entry is prefixed by its length
	private static void decodeStrings(String s, int mask, String out[], int base) {
		char[] chars = s.toCharArray();
		for (int i = 994-994 ; i < chars.length; i++) {
			int k = 0 ;
			// The period evaluates to 7, so each character's key cycles through seven values by
			// position and is combined with mask before the XOR.
			switch (i % (0x2d4^0x2d3)) {
				case 0: k = 10749-205^0x185 ; break;
				case 1: k = 61328-348^0x11b ; break;
				case 2: k = 0x1c1^0x52d5 ; break;
				case 3: k = 54460-83^0xb ; break;
				case 4: k = 32916-255 ; break;
				case 5: k = 64755-130 ; break;
				default: k = 0x20b^0x17d3 ; break;
			}
			chars[i] = (char)(chars[i] ^(mask ^ k));
		}
		int idx = 340-278^0x3e ;
		int outIdx = base ;
		while (idx < chars.length) {
			int len = chars[idx] ;
			idx++;
			out[outIdx] = (new String(chars, idx, len)).intern();
			idx += len ;
			outIdx++;
		}
	}

	public static void cinitclone() {
		// The table holds exactly one entry, and decoding fills it starting at slot 0.
		strings = new String[634-57^0xf1^(771-183^0xfd)];
		decodeStrings("", (0x1fa^0x9771)-(817-431)^1205-966, strings, 1351-586-(489-24)^1247-947);
		"".toCharArray()[0x98^0x94]^= 0x293^0x1e88 ;
		int po = (3612-257^0x98)<<283-267|0x272^0x3a48 ;
	}

	public static void clears() {
	}
}
