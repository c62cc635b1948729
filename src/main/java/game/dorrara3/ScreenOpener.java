/*
 * Asks for confirmation before acting on a menu screen: perform opens a confirm dialog with the
 * first decoded string and the target's option texts, passing this to both the ByteSendCommand and
 * the RefreshTask it builds. The static block registers the class and fills the string table.
 */
package game.dorrara3;

import d.Static;

public final class ScreenOpener implements Action {
	
	public final MenuScreen target;
	
	private static String[] strings;
	
	static {
		Static.regClass(149);
		cinitclone();
	}
	
	public ScreenOpener(MenuScreen target) {
		this.target = target;
	}
	
	public final void perform() {
		Game2.showConfirm(strings[0], this.target.optionTexts, new ByteSendCommand(this),
				new RefreshTask(this));
	}
	
	/**
	 * Same scheme as other decoders, with its own seven masks: XOR by key and position mask, then
	 * length-prefixed entries.
	 */
	private static void decodeStrings(String data, int key, String[] out, int start) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 8918;
					break;
				case 1:
					mask = 7617;
					break;
				case 2:
					mask = 9770;
					break;
				case 3:
					mask = 22056;
					break;
				case 4:
					mask = 57125;
					break;
				case 5:
					mask = 8785;
					break;
				default:
					mask = 60025;
					break;
			}
			chars[i] ^= key ^ mask;
		}
		// each entry is a length character followed by that many characters
		int pos = 0;
		int index = start;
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
		decodeStrings("", 21545, strings, 0);
		"".toCharArray()[11] ^= 23751;
	}
	
	public static void clears() {
		
	}
}
