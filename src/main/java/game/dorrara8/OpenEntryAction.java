/*
 * Running it opens a number-entry prompt for the item currently selected in the target's menu. The
 * item comes from MenuScreen.sections: the section is picked by
 * MenuScreen.getSelectedSection(target.owner) and the element by target.owner.selected. The prompt
 * is GameCanvas.debugMode, opened with a NumberEntryHandler built from this action and the item,
 * and then installed as GameCanvas.loaded.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class OpenEntryAction implements game.dorrara8.Action {

	private static String[] strings;

	public final game.dorrara8.MenuBuilder3 target;

	public OpenEntryAction(game.dorrara8.MenuBuilder3 target) {
		super();
		this.target = target;
	}

	public final void run() {
		// A negative selection means nothing is picked, so no prompt opens.
		if (target.owner.selected < 0) {
			return;
		}
		final Vector section = (Vector) game.dorrara8.MenuScreen.sections.elementAt(game.dorrara8.MenuScreen.getSelectedSection(target.owner));
		final game.dorrara8.GameItem item = (game.dorrara8.GameItem) section.elementAt(target.owner.selected);
		game.dorrara8.GameCanvas.debugMode.open(strings[0], new game.dorrara8.NumberEntryHandler(this, item), 3, 10, true);
		// Setting loaded after open makes the prompt current; ClearPendingAction sets this same
		// field back to null.
		game.dorrara8.GameCanvas.loaded = game.dorrara8.GameCanvas.debugMode;
	}

	private static int selectSlot(int slot) {
		switch (slot) {
			case 1 -> {
				return 1;
			}
			case 2 -> {
				return 2;
			}
			case 3 -> {
				return 3;
			}
			case 4 -> {
				return 4;
			}
			case 5 -> {
				return 5;
			}
			default -> {
				return 0;
			}
		}
	}

	/**
	 * XORs each char with key and a mask chosen by position mod 7, then splits the result into
	 * length-prefixed strings interned into out starting at offset.
	 */
	private static void decodeStrings(String data, int key, String[] out, int offset) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0 -> {
					mask = 51960;
				}
				case 1 -> {
					mask = 31680;
				}
				case 2 -> {
					mask = 2693;
				}
				case 3 -> {
					mask = 46811;
				}
				case 4 -> {
					mask = 18669;
				}
				case 5 -> {
					mask = 19438;
				}
				default -> {
					mask = 2273;
				}
			}
			chars[i] ^= key ^ mask;
		}
		// each entry is a length char followed by that many chars
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	static {
		Static.regClass(11);
		cinitclone();
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 20188, strings, 0);
		"".toCharArray()[0] ^= 31234;
		int marker = (0xe67 << 16) | 31874;
	}

	public static void clears() {
	}

}
