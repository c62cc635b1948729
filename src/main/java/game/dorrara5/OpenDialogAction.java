package game.dorrara5;

import f.Static;

public final class OpenDialogAction implements Action {
	public final ShopMenuAction menu;
	private final ItemInfo2 item;
    /**
     * Holds one entry, decoded when the class loads. execute reads entry 0, so it must not run
     * before class initialisation finishes.
     */
    private static String[] strings;
	public OpenDialogAction(final ShopMenuAction menu, final ItemInfo2 item) {
		this.menu = menu;
		this.item = item;
	}
	
	/**
	 * Opens the shared context dialog with a number-entry action bound to this item, using
	 * arguments 3, 10 and true. The dialog becomes the loaded screen only after open has returned.
	 */
	public final void execute() {
		Game.context.open(OpenDialogAction.strings[0], new NumberEntryAltAction(this, this.item), 3, 10, true);
		Game.loaded = Game.context;
	}

    /**
     * Maps 1 to 5 to themselves and any other value to 0.
     */
    private static int lookupCode(final int n) { switch (n) { case 1: return 1; case 2: return 2; case 3: return 3; case 4: return 4; case 5: return 5; default: return 0; } }

	// XOR-decodes the packed text and splits it into length-prefixed strings starting at index i
	private static void decodeStrings(final String s, int n, final String[] array, int i) { final char[] charArray = s.toCharArray(); int j = 0; for (int length = charArray.length; j < length; ++j) { int n2 = 0; switch (j % 7) { case 0: n2 = 0x1F35; break; case 1: n2 = 0x9554; break; case 2: n2 = 0xE327; break; case 3: n2 = 0x084F; break; case 4: n2 = 0x7C8E; break; case 5: n2 = 0x0DE4; break; default: n2 = 0x5CA7; break; } charArray[j] ^= n ^ n2; } int k = 0; int n3 = i; while (k < charArray.length) { final char c = charArray[k++]; array[n3] = new String(charArray, k, c).intern(); k += c; ++n3; } } public static void cinitclone() { OpenDialogAction.strings = new String[1]; decodeStrings("", 21650, OpenDialogAction.strings, 0); int n4 = 0x661A1268; } static { Static.regClass(167); cinitclone(); }

	public static void clears() {
	}
}
