/*
 * Action that forwards a code, a text and the trimmed contents of two input fields to the owning
 * screen's battle listener. It then shows the first entry of its string table, which is built once
 * when the class initializes.
 */
package game.dorrara3;

import d.Static;

public final class MessageTask2 implements Action {
	private GameScreen owner;
	private final int code;
	private final String text;
	private final TextInputField firstArg;
	private final TextInputField secondArg;

	/**
	 * All arguments are stored as given; run reads the two fields' text at the moment it runs, not
	 * at construction.
	 */
	public MessageTask2(GameScreen owner, int code, String text, TextInputField firstArg,
			TextInputField secondArg) {
		this.owner = owner;
		this.code = code;
		this.text = text;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
	}

	@Override
	public final void run() {
		// Trimming happens at submit time, so leading or trailing spaces typed into either field
		// are never sent.
		owner.battleListener.submit(code, text, firstArg.getText().trim(), secondArg.getText().trim());
		// Shown only after submit returns normally; an exception from submit skips the message.
		Game2.showMessage(strings[0]);
	}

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

	// XOR-decodes the packed string table into target, starting at offset
	private static void decodeStrings(String packed, int key, String[] target, int offset) {
		char[] chars = packed.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 59594;
					break;
				case 1:
					mask = 30426;
					break;
				case 2:
					mask = 62039;
					break;
				case 3:
					mask = 60490;
					break;
				case 4:
					mask = 1315;
					break;
				case 5:
					mask = 23058;
					break;
				default:
					mask = 3444;
					break;
			}
			// Same scheme as the other decoders: the key XOR a position-mod-7 mask, then
			// length-prefixed entries.
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 7522, strings, 0);
		"".toCharArray()[9] ^= 31106;
		int packed = 0x1F9A7410;
	}

	public static void clears() {}

	static {
		Static.regClass(61);
		cinitclone();
	}

	/**
	 * No initializer, so the array set during the static block survives.
	 */
	private static String[] strings;

}
