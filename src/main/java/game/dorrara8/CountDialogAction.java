/*
 * Sends the owning selection's unit ids to the server, shows a message, then empties the id list.
 * The message comes from a string table that the static initializer fills by calling cinitclone,
 * which XOR-decodes a packed string into strings.
 */
package game.dorrara8;

import j.Static;

public final class CountDialogAction implements Action {
	private ConfirmAction owner;
	
	public CountDialogAction(ConfirmAction owner) {
		this.owner = owner;
	}
	private static String[] strings;
	static {
		Static.regClass(254);
		cinitclone();
	}
	public final void run4() {
		ConfirmAction confirm;
		// The ids are cleared only after this call, so the send sees the current list.
		PacketSender.getInstance().sendTypedUnitIds(1, (confirm = owner).owner.unitIds);
		
		Game3.showMessage(strings[0], false);
		
		ConfirmAction confirm1;
		(confirm1 = owner).owner.unitIds.removeAllElements();
	}
	// XOR-decodes length-prefixed strings from encoded into out, starting at offset.
	private static void decodeStrings(String encoded, int key, String[] out, int offset) {
		char[] chars = encoded.toCharArray();
		// Each char is XORed with key and with one of seven masks chosen by idx % 7, so the mask
		// pattern repeats every 7 chars.
		for (int idx = 0; idx < chars.length; idx++) {
			int mask;
			switch (idx % 7) {
				case 0:
					mask = 0xF446;
					break;
				case 1:
					mask = 0xF1AD;
					break;
				case 2:
					mask = 0x687C;
					break;
				case 3:
					mask = 0x922F;
					break;
				case 4:
					mask = 0x2424;
					break;
				case 5:
					mask = 0xD64C;
					break;
				default:
					mask = 0x344A;
					break;
			}
			chars[idx] ^= key ^ mask;
		}
		int idx = 0, slot = offset;
		// The decoded text is a run of records, each a length char followed by that many chars;
		// for example, decoded chars 2,'a','b',1,'c' give "ab" and then "c" in consecutive slots
		// starting at offset.
		while (idx < chars.length) {
			char c = chars[idx];
			out[slot] = new String(chars, idx + 1, c).intern();
			idx = idx + 1 + c;
			slot++;
		}
	}
	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 0x9D2F, strings, 0);
		
		String temp = "";
		char[] buf = temp.toCharArray();
		buf[12] ^= 0x30C7;
		int temp2 = 0x31BA2716;
	}
	public static void clears() {
	}
}
