/*
 * A command that opens a popup list holding two entries: the Element given at construction,
 * followed by a new entry labelled from the decoded string table whose command is a ResumeCommand
 * tied to this object. The static block registers the class and fills strings before run3 can read
 * it.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

public final class MenuCommand2 implements Command2 {

	private final Element item;
	private static String[] strings;

	static {
		Static.regClass(156);
		cinitclone();
	}

	/**
	 * The screen argument is not kept; only the item is stored.
	 */
	public MenuCommand2(LoginScreen screen, Element item) {
		this.item = item;
	}

	public final void run3() {
		Vector items;
		(items = new Vector()).addElement(this.item);
		items.addElement(new Element(strings[0], new ResumeCommand(this)));
		// The popup is shown with index 0, which is the passed-in item.
		GameState.popup.show(items, 0);
	}

	/**
	 * Maps 1 through 5 to themselves and any other value to 0.
	 */
	private static int indexOrZero(int index) {
		switch (index) {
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

	// Decodes the packed string table: each entry is a length char followed by its characters.
	private static void decrypt(String data, int key, String[] out, int offset) {
		char[] chars = data.toCharArray();
		// Each char is XORed with the key combined with one of seven masks, picked by its position
		// modulo 7.
		for (int pos = 0; pos < chars.length; ++pos) {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 64466;
				break;
			case 1:
				mask = 61067;
				break;
			case 2:
				mask = 47554;
				break;
			case 3:
				mask = 46226;
				break;
			case 4:
				mask = 49408;
				break;
			case 5:
				mask = 38982;
				break;
			default:
				mask = 10189;
				break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int slot = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decrypt("", 23878, strings, 0);
		"".toCharArray()[2] ^= 7279;
		int seed = 12860 << 16 | 22164;
	}

	public static void clears() {
	}
}
