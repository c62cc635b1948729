/*
 * Builds a two-item list, the entry passed in followed by a new item whose action is a
 * ShowPanelAction on this object, and hands it to the game menu's removeItem with 0. The login
 * screen argument is not stored. The new item's label comes from a one-slot string table filled in
 * the static block.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class OpenListAction implements Action
{
	private final MenuItem entry;
	
	public OpenListAction(final LoginScreen screen, final MenuItem entry) {
		this.entry = entry;
	}
	
	public final void execute() {
		// Creates a new Vector on each run, holding the stored entry first and the new item
		// second.
		final Vector vector = new Vector();
		vector.addElement(this.entry);
		vector.addElement(new MenuItem(OpenListAction.strings[0], new ShowPanelAction(this)));
		Game.menu.removeItem(vector, 0);
	}

	private static int index(final int n) {
		switch(n) {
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
	
	// XOR-decodes s and splits it into length-prefixed strings stored from index i
	private static void fillStrings(String s, final int n, final String[] array, int i) {
		final char[] charArray = s.toCharArray();
		int j;
		for(j = 0; j < charArray.length; ++j) {
			final int key;
			switch(j % 7) {
			case 0:
				key = 64466;
				break;
			case 1:
				key = 61067;
				break;
			case 2:
				key = 47554;
				break;
			case 3:
				key = 46226;
				break;
			case 4:
				key = 49408;
				break;
			case 5:
				key = 38982;
				break;
			default:
				key = 10189;
				break;
			}
			// Each char is XORed with n combined with one of seven keys chosen by position mod 7.
			charArray[j] ^= (char)(n ^ key);

		}
		
		j = 0;
		while(j < charArray.length) {
			// Each pass takes a length char, then that many following chars as one interned
			// string.
			final char c = charArray[j++];
			array[i] = new String(charArray, j, (int)c).intern();
			j += c;
			++i;
		}
	}
	
	public static void initStrings() {
		// One slot, holding the label of the added item.
		OpenListAction.strings = new String[1];
		fillStrings("", 23878, OpenListAction.strings, 0);
		"".toCharArray()[2] ^= 7279;
		int i = 842815124;
	}
	
	public static void clearCache() {
	}

	private static String[] strings;

	static {
		// Registers as class 156 before filling the strings.
		Static.regClass(156);
		initStrings();
	}

}
