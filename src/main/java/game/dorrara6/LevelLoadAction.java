/*
 * Confirms the selected entry of an ItemListScreen. It shows a loading message, sends that entry's
 * colorB to the server, copies its enemy types and sounds to the player, then drops the list
 * screen and starts the login retry task. Its one message string is filled by cinitclone when the
 * class loads.
 */
package game.dorrara6;

import g.Static;

public final class LevelLoadAction implements Action {
	private ItemListScreen state;

	public LevelLoadAction(ItemListScreen screen) {
		this.state = screen;
	}

	@Override
	public final void run2() {
		// The selected index is read repeatedly here, so it must still be valid until entries is
		// nulled below.
		LoginRetryTask.waitSeconds = this.state.selectedIndex;
		Game.showLoading(strings[0], true);
		PacketSender.getInstance().sendIntAndByte(this.state.items[this.state.selectedIndex].colorB, 1);
		Game.display.player.enemyTypes = this.state.entries[this.state.selectedIndex].enemyTypes;
		Game.display.player.sfxHit = this.state.entries[this.state.selectedIndex].sfxHit;
		Game.display.player.sfxJump = this.state.entries[this.state.selectedIndex].sfxJump;
		SparkEffect.getInstance().refresh();
		// Values are copied from entries before it and ItemListScreen.instance are cleared, so
		// this order must be kept.
		this.state.entries = null;
		ItemListScreen.instance = null;
		// The retry task is started only after its waitSeconds field has been set above.
		LoginRetryTask.running = true;
	}

	public static void clears() {
	}

	static {
		// The class is registered under 301, and then strings is filled before run2 can use
		// strings[0].
		Static.regClass(301);
		cinitclone();
	}

	// Returns the value itself for 1..5, otherwise 0.
	private static int indexOrZero(int value) {
		switch (value) {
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

	// Decodes length-prefixed strings masked with a rotating XOR key.
	private static void decodeStrings(String s, int key, String[] out, int start) {
		char[] buf = s.toCharArray();
		for (int i = 0; i < buf.length; ++i) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 40463;
					break;
				case 1:
					mask = 17724;
					break;
				case 2:
					mask = 21860;
					break;
				case 3:
					mask = 50337;
					break;
				case 4:
					mask = 60605;
					break;
				case 5:
					mask = 53197;
					break;
				default:
					mask = 34884;
					break;
			}

			// XOR is its own inverse, so the same key and the mask for position i modulo 7 undo
			// the encoding of each char.
			buf[i] = (char) (buf[i] ^ key ^ mask);
		}

		int i = 0;
		// The unmasked buffer is read as runs of a length char followed by that many chars; each
		// run is interned into out from index start. For example, a length of 2 followed by two
		// chars yields one string.
		for (int j = start; i < buf.length; ++j) {
			int len = buf[i++];
			out[j] = (new String(buf, i, len)).intern();
			i += len;
		}

	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 9530, strings, 0);
		"".toCharArray()[6] ^= 4480;
		int var1 = 0x2D1E18C1;
	}

	private static String[] strings;
}
