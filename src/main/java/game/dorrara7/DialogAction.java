/*
 * Command that opens a game dialog built from the target menu screen's labels, with a
 * ResetViewAction and a CloseAction7, each given this instance, as the dialog's two outcomes. The
 * static initializer passes 39 to Static.regClass and then fills the one-entry strings table that
 * supplies the dialog text.
 */
package game.dorrara7;

import h.Static;

public final class DialogAction implements Command2 {
	public final MenuScreen target;
	private static String[] strings;

	static {
		Static.regClass(39);
		cinitclone();
	}

	public DialogAction(MenuScreen target) {
		this.target = target;
	}

	public final void execute() {
		// The index works out to 0 (902 - 730 = 172, and 172 ^ 0xac = 0), the only slot in
		// strings.
		GameState.showDialog(strings[902 - 730 ^ 0xac], this.target.labels, new ResetViewAction(this),
				new CloseAction7(this));
	}

	// XOR-decodes length-prefixed strings from data into out, starting at offset
	private static void decodeStrings(String data, int key, String[] out, int offset) {
		char[] chars = data.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 10421;
				break;
			case 1:
				mask = 61231;
				break;
			case 2:
				mask = 21268;
				break;
			case 3:
				mask = 54370;
				break;
			case 4:
				mask = 32661;
				break;
			case 5:
				mask = 64625;
				break;
			default:
				mask = 5592;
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
		decodeStrings("", 38374, strings, 0);
		"".toCharArray()[12] ^= 7195;
		int packed = 3459 << 16 | 14394;
	}

	public static void clears() {
	}
}
