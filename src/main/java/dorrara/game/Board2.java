/*
 * Action that shows a message when the list owner has no menu entries, and otherwise asks for
 * confirmation, passing a RemoveEntryAction built on this action. Its two strings are decoded into
 * the strings array by cinitclone when the class loads.
 */
package dorrara.game;

import i.Static;

public final class Board2 implements Action {
	public final ListOwner model;
	
	public Board2(ListOwner model) {
		this.model = model;
	}

	public final void perform() {
		// Only an empty list takes the message path, so the confirm step always has at least one
		// entry to act on.
		if ( model.menuEntries.size() == 0 )
			Game.showMessage( strings[0] );
		else
			Game.showConfirm( strings[1], new RemoveEntryAction(this) );
	}
	private static String[] strings;
	static {
		Static.regClass(305);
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
		// The mask cycles through seven values by position, each XORed with index before it is
		// applied.
		for (int i = 0; i < chars.length; ++i) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 35820;
				break;
			case 1:
				mask = 24699;
				break;
			case 2:
				mask = 39374;
				break;
			case 3:
				mask = 52317;
				break;
			case 4:
				mask = 62024;
				break;
			case 5:
				mask = 65327;
				break;
			default:
				mask = 38534;
			}
			chars[i] ^= mask ^ index;
		}
		int pos = 0;
		int slot = start;
		// Records are one length char followed by that many chars; slots fill in order from start.
		while (pos < chars.length) {
			char length = chars[pos];
			++pos;
			target[slot] = (new String(chars, pos, length)).intern();
			pos += length;
			++slot;
		}
	}

	public static void cinitclone() {
		// Two slots, one for the empty-list message and one for the confirm prompt.
		strings = new String[2];
		decodeInto("", 60061, strings, 0);
		"".toCharArray()[11] ^= 11899;
		int nn;
		nn = 22508 << 16 | 22263;
	}

	public static void clears() {
	}
}
