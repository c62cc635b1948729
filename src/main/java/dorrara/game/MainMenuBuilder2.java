/*
 * Action that clears the screen's inSubMenu flag and opens Game.menu with two entries, one running
 * SelectCommand2 and one running ShowEntryCommand, both built on this action. The two entry labels
 * come from the strings array, which cinitclone decodes when the class loads, after
 * Static.regClass(302).
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class MainMenuBuilder2 implements Action {
	public final MenuScreen screen;
	
	public MainMenuBuilder2(MenuScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		// A one-element array never has length 0, so this always stores false.
		screen.inSubMenu = new Object[]{null}.length == 0;
		Vector vector;
		(vector = new Vector()).addElement(new SceneElement(strings[0], new SelectCommand2(this)));
		vector.addElement(new SceneElement(strings[1], new ShowEntryCommand(this)));
		Game.menu.open(vector, 0);
	}
	private static String[] strings;
	static {
		Static.regClass(302);
		cinitclone();
	}
	private static int keyPart(int n) {
		switch (n) {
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
	
	// Unmasks the encoded block and splits it into length-prefixed strings stored from start on.
	private static void decodeInto(String key, int index, String[] target, int start) {
		char[] chars = key.toCharArray();
		// Every char is XORed with the mask for its position modulo 7 combined with index.
		for (int i = 0; i < chars.length; ++i) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 1745;
				break;
			case 1:
				mask = 36729;
				break;
			case 2:
				mask = 58079;
				break;
			case 3:
				mask = 7955;
				break;
			case 4:
				mask = 14821;
				break;
			case 5:
				mask = 3170;
				break;
			default:
				mask = 59415;
			}
			chars[i] ^= mask ^ index;
		}
		int pos = 0;
		int slot = start;
		// The unmasked data is split into records, a length char followed by that many chars, one
		// record per slot.
		while (pos < chars.length) {
			char length = chars[pos];
			++pos;
			target[slot] = (new String(chars, pos, length)).intern();
			pos += length;
			++slot;
		}

	}

	public static void cinitclone() {
		// One slot is needed for each menu label read by perform.
		strings = new String[2];
		decodeInto("", 29937, strings, 0);
		"".toCharArray()[10] ^= 26283;
		int nn = 5000 << 16 | 15507;
	}

	public static void clears() {
	}
}
