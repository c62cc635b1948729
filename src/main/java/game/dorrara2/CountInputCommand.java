/*
 * Command that reads a quantity typed into the shared input dialog and, when acceptable, sends it
 * to the server for the board's item. Empty input is ignored without any message, a number above
 * the player's quantity limit produces a message naming that limit, and text that fails to parse
 * lands in the catch block with a generic message. Only a successful send closes the dialog.
 */
package game.dorrara2;

import c.Static;

public final class CountInputCommand implements Command2 {
	/**
	 * Board whose itemId is sent together with the parsed quantity.
	 */
	private Board panel;
	/**
	 * Three entries: slots 0 and 1 surround the limit value in the over-limit message, slot 2 is
	 * the failure message.
	 */
	private static String[] strings;

	static{
		Static.regClass(186);
		cinitclone();
	}

	public CountInputCommand(Board board) {
		this.panel = board;
	}

	@Override
	public final void execute() {
		// Read when the command fires, so it reflects whatever the dialog holds at that moment.
		String trim = Game.inputDialog.textField.getText();
		if (trim.equals("")) {
			return;
		}
		try {
			int parseInt;
			// Only the upper bound is checked: with a limit of 10, input 11 is rejected while 0 or
			// -5 pass and are sent.
			if ((parseInt = Integer.parseInt(trim)) > Game.display.player.quantityLimit) {
				Game.showMessage(new StringBuffer(strings[0]).append(Game.display.player.quantityLimit).append(strings[1]).toString());
				return;
			}
			PacketSender.getInstance().sendQuantity(this.panel.itemId, parseInt);
			Game.closeDialog();
		} catch (Exception e) {
			// Catches parse failures such as "abc", "12x" or values beyond int range, and also any
			// exception thrown while sending or closing.
			Game.showMessage(strings[2]);
		}
	}

	private static int keyFor(final int k){
		switch (k){
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

	// Unmasks the packed text, then splits it into length-prefixed entries starting at the given slot.
	private static void decodeStrings(String packed, int key, String[] target, int offset) {
		char[] chars = packed.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 0xAEA9;
					break;
				case 1:
					mask = 0x1322;
					break;
				case 2:
					mask = 0x8B3F;
					break;
				case 3:
					mask = 0xB5BF;
					break;
				case 4:
					mask = 0x3CCE;
					break;
				case 5:
					mask = 0xF974;
					break;
				default:
					mask = 0x2897;
					break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int slot = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	public static void cinitclone() {
		strings = new String[3];
		decodeStrings("", 0x2B0A, strings, 0);
		"".toCharArray()[15] ^= 0x47BC;
		int seed = 0x79C82713;
	}

	public static void clears() {}
}
