/*
 * Menu action that either shows options on its GameScreen2 or asks first through a dialog. If key
 * equals strings[0], showOptions(value) runs at once; otherwise a dialog titled by strings[1]
 * offers a PlatformRequestAction for key and a ClearScreenTask. Both strings are filled when the
 * class loads.
 */
package dorrara.game;

import i.Static;

public final class DeferredAction implements MenuAction {
	private GameScreen2 screen;
	private final String key;
	private final String value;
	private static String[] strings;

	public DeferredAction(GameScreen2 screen, String key, String value) {
		this.screen = screen;
		this.key = key;
		this.value = value;
	}

	public final void execute() {
		if (!this.key.equals(strings[0])) {
			Game.showDialog(strings[1], new PlatformRequestAction(this,
					this.key), new ClearScreenTask(this));
			return;
		}
		this.screen.showOptions(this.value);
	}

	/**
	 * Returns 1 through 5 unchanged and 0 for any other value.
	 */
	private static int normalizeIndex(int value) {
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

	static {
		Static.regClass(311);
		cinitclone();
	}

	public static void cinitclone() {
		strings = new String[2];
		DeferredAction.decode("", 9708, strings, 0);
		"".toCharArray()[1] ^= 30364;
		int mask = 21376 << 16 | 482;
	}

	public static void clears() {
	}

	/** Unpacks the length-prefixed strings of data into values, starting at offset. */
	private static void decode(java.lang.String data, int key, java.lang.String[] values, int offset) {
		// Each char is XORed with key and a constant picked by position modulo 7; the result is
		// read as length-prefixed records, each becoming one interned string.
		char[] chars = data.toCharArray();
		for(int i = 0; i < chars.length; ++i) {
			int mod = 0;
			switch(i % 7) {
				case 0:
					mod = 12504;
					break;
				case 1:
					mod = 21818;
					break;
				case 2:
					mod = 37921;
					break;
				case 3:
					mod = 30587;
					break;
				case 4:
					mod = 57493;
					break;
				case 5:
					mod = 25725;
					break;
				case 6:
					mod = 34282;
			}
			chars[i] = (char) (chars[i] ^ key ^ mod);
		}

		int pos = 0;

		for(int index = offset; pos < chars.length; ++pos) {
			int length = chars[pos];
			values[index++] = new java.lang.String(chars, pos + 1, length).intern();
			pos += length;
		}
	}
}
