/*
 * Sends the number typed into the shared text field through MessageSender and reports success or
 * failure with one of two messages. The messages are built by the static initializer through
 * initStrings before execute can run. Empty input does nothing.
 */
package game.dorrara5;

import f.Static;

public final class ParseScoreAction implements Action {
	private static String[] strings;

	static {
		Static.regClass(56);
		initStrings();
	}

	public ParseScoreAction(ScrollListScreen screen) {
	}

	public final void execute() {
		String text;
		if (!(text = Game.context.textField.getText()).equals("")) {
			// Any exception inside the try, such as a NumberFormatException for input like "12a"
			// or a value above Integer.MAX_VALUE, shows the second message and leaves the screen
			// unchanged.
			try {
				MessageSender.getInstance().sendIntNoFlush(Integer.parseInt(text));
				Game.showMessage(strings[0]);
				// The display is shown again only after a successful send.
				Game.display.show();
			} catch (Exception e) {
				Game.showMessage(strings[1]);
			}
		}
	}
	/**
	 * Returns 1 to 5 unchanged and 0 for any other index.
	 */
	private static int constantTable(int index) {
	      switch(index) {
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

	// XORs the data with a rotating mask, then splits it into length-prefixed strings
	private static void decode(String data, int key, String[] out, int offset) {
		char[] chars = data.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			// The mask is chosen by position modulo 7, so positions 0 and 7 share a mask, and the
			// key is applied to every character.
			switch (pos % 7) {
				case 0:
					mask = 0x70c9;
					break;
				case 1:
					mask = 0xfb4f;
					break;
				case 2:
					mask = 0x2fc2;
					break;
				case 3:
					mask = 0xa5e2;
					break;
				case 4:
					mask = 42355;
					break;
				case 5:
					mask = 0xacd0;
					break;
				default:
					mask = 15734;
					break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			// Each string's length is a single character; a length that runs past the end makes
			// the String constructor throw, and out needs one slot per string starting at offset.
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void initStrings() {
		strings = new String[2];
		decode("", 34274, strings, 0);
		int marker = 2517 << 16 | 21380;
	}

	public static void clearState() {
	}

}
