/*
 * Closes its panel, asks the display's service for the list with the player's listId, then gives
 * the panel a new command built from the first stored string and a SaveAndResetAction bound to
 * this task. The strings come from decode during class initialization, after Static.regClass(151).
 */
package game.dorrara4;

import e.Static;

public final class OpenListTask implements Task {

	// Returns 1..5 unchanged, 0 for anything else
	private static int lookup(final int info) {
		switch(info) {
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
		}
		return 0;
	}

	@Override
	public final void run() {
		// The panel is closed before the request, and the command is set on that same panel
		// afterward.
		panel.close();

		Game.display.service.requestList((int)Game.display.player.listId);

		// strings[0] must already be filled by cinitclone, which the static block runs.
		this.panel.command = new MenuItem(strings[0], new SaveAndResetAction(this));
	}

	public OpenListTask(Screen panel) {
		this.panel = panel;
	}

	private Screen panel;
	private static String[] strings;

	// Unmasks the blob and splits it into length-prefixed strings
	private static void decode(final String msg, final int key, final String[] buffer, final int startIndex) {
		final char[] src = msg.toCharArray();
		// Char i is XORed with key ^ mask, where the mask is chosen by i mod 7 from this class's
		// own seven values.
		for (int i = 0; i < src.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 7971;
				break;
			case 1:
				mask = 12837;
				break;
			case 2:
				mask = 50704;
				break;
			case 3:
				mask = 56087;
				break;
			case 4:
				mask = 52464;
				break;
			case 5:
				mask = 16549;
				break;
			default:
				mask = 21101;
				break;
			}
			src[i] ^= (key ^ mask);
		}
		int cur = 0;
		// Each record is one length char followed by that many chars; a length running past the
		// end makes the String constructor throw.
		for (int idx = startIndex; cur < src.length; ) {
			final char strLen = src[cur];
			buffer[idx] = new String(src, cur + 1, strLen).intern();
			cur += strLen + 1;
			idx++;
		}
	}

	public static void cinitclone() {
		final String msg = "";
		// One slot, filled at index 0.
		strings = new String[1];
		decode(msg, 2948, strings, 0);
		"".toCharArray()[19] ^= 22071;
		int i = 4482 << 16 | 23054;
	}

	public static void clears() {
	}

	static {
		Static.regClass(151);
		cinitclone();
	}
}
