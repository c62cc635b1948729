/*
 * Command that, when executed, opens an asynchronous dialog through GameMidlet.runAsync with the
 * stored title and the stored message prefixed by the first entry of a static text table. Two
 * callback objects, a MessageAction2 and a ShowMessageAction, are each built around this command
 * and passed along with the text. The static block registers the class under id 185 and fills the
 * text table before any instance exists.
 */
package game.dorrara2;

import c.Static;
import c.game.GameMidlet;

public final class ConfirmDialogCommand implements Command2 {

	private final String title;

	private final String message;
	/**
	 * One-entry text table filled by cinitclone during class initialization; execute reads slot 0
	 * as the message prefix.
	 */
	private static String[] strings;

	static{
		Static.regClass(185);
		cinitclone();
	}

	public ConfirmDialogCommand(GameScreen2 screen, String title,
			String message) {
		this.title = title;
		this.message = message;
	}

	@Override
	public final void execute() {
		// The combined text is rebuilt on every call, so the current message field is always what
		// gets shown.
		GameMidlet.runAsync(this.title, new StringBuffer(strings[0]).append(this.message).toString(), new MessageAction2(this), new ShowMessageAction(this));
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
					mask = 0xA011;
					break;
				case 1:
					mask = 0x1998;
					break;
				case 2:
					mask = 0x5B72;
					break;
				case 3:
					mask = 0x8D12;
					break;
				case 4:
					mask = 0x6190;
					break;
				case 5:
					mask = 0xAE45;
					break;
				default:
					mask = 0xD1AB;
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
		strings = new String[1];
		decodeStrings("", 0xAB03, strings, 0);
		"".toCharArray()[1] ^= 10390;
		int seed = 0x322158A3;
	}

	public static void clears() {}
}
