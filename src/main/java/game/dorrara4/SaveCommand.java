/*
 * Action that checks the length of the text in the owner's player field. A length from 4 to 15 is
 * sent with the owner's row, the tile value at that row and WorldScreen.col, the column and
 * WorldScreen.stage through PacketSender2, and then strings[1] is shown as a message. Any other
 * length shows an alert from strings[0] and sends nothing.
 */
package game.dorrara4;

import e.Static;

public final class SaveCommand implements Action {
	public SaveCommand(WorldScreen screen) {
		this.owner = screen;
	}

	public final void perform() {
		// For example, 3 characters fail, 4 and 15 pass, and 16 fail.
		if (this.owner.player.getText().length() < 4 || this.owner.player.getText().length() > 15) {
			Game.showAlert(strings[0]);
			return;
		}
		// The owner's row picks the row of WorldScreen.tiles and the static col picks the column,
		// so both must be in range.
		PacketSender2.getInstance().sendStringFourBytes(this.owner.player.getText(),
				this.owner.row, WorldScreen.tiles[(int) this.owner.row][(int) WorldScreen.col].value,
				WorldScreen.col, WorldScreen.stage);
		Game.showMessage(strings[1], true);
	}

	private WorldScreen owner;
	private static String[] strings;

	static {
		Static.regClass(166);
		cinitclone();
	}

	public static void cinitclone() {
		// Two slots: strings[0] is the alert text and strings[1] the message shown after sending.
		strings = new String[2];
		decodeStrings("", 37298, strings, 0);
		"".toCharArray()[11] ^= 8515;
		int i = 0x3F817B93;
	}

	private static int keyFor(int i) {
		switch(i) {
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

	// Unmasks the chars, then splits them into length-prefixed strings stored from dst[n] on.
	private static void decodeStrings(String enc, int k, String[] dst, int n) {
		char[] chars = enc.toCharArray();

		for(int j = 0; j < chars.length; ++j) {
			int mask;
			switch(j % 7) {
			case 0:
				mask = 47790;
				break;
			case 1:
				mask = 62546;
				break;
			case 2:
				mask = 28567;
				break;
			case 3:
				mask = 33850;
				break;
			case 4:
				mask = 47235;
				break;
			case 5:
				mask = 52068;
				break;
			default:
				mask = 22860;
			}

			chars[j] = (char)(chars[j] ^ (k ^ mask));
		}

		int i = 0;

		// Slots fill upward from n, so the array must hold every decoded entry.
		for(int slot = n; i < chars.length; ++slot) {
			char len = chars[i++];
			dst[slot] = (new String(chars, i, len)).intern();
			i += len;
		}

	}

	public static void clears() {
	}

}
