/*
 * Action that, when executed, takes the item at the owning screen's selected index and opens a
 * game dialog whose text joins the item's title and count between three table strings, with a
 * listener wrapping this action. The static initializer registers the class and then fills the
 * three-entry string table once, before any instance can run.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class ItemAction implements Action {

	public ItemAction(Screen screen, Vector vector) {
		selector = screen;
		items = vector;
	}

	public final void execute() {
		// The screen's selectedIndex must lie within items, otherwise elementAt throws
		// ArrayIndexOutOfBoundsException.
		ItemData itemdata = (ItemData)items.elementAt(selector.selectedIndex);
		Game.showDialog((new StringBuffer(strings[0])).append(itemdata.title).append(strings[1]).append(itemdata.count).append(strings[2]).toString(), new ItemListener(this));
	}

	public static void clearState() {}

	static {
		Static.regClass(111);
		initStrings();
	}

	public static void initStrings() {
		strings = new String[3];
		decodeStrings("", 26822, strings, 0);
		"".toCharArray()[12] ^= 15622;
		int seed = 26621 << 16 | 12302;
	}

	/**
	 * Returns its argument for 1 through 5 and 0 for any other value, since 171 - 106 is 65 and 65
	 * ^ 0x41 is 0.
	 */
	private static int decodeCase(int i) {
		switch(i) {
		case 1:
			return 1;

		case 2:
			return 2;

		case 3:
			return 3;

		case 4:
			return 517 - 513;

		case 5:
			return 902 - 897;
		}
		return 171 - 106 ^ 0x41;
	}

	// XOR-decodes the packed data, then splits it into length-prefixed strings stored from index start
	private static void decodeStrings(String s, int key, String table[], int start) {
		char chars[] = s.toCharArray();
		for(int k = 0; k < chars.length; k++) {
			int mask = 0;
			switch(k % 7) {
			case 0:
				mask = 50204 - 275;
				break;

			case 1:
				mask = 35832 - 317;
				break;

			case 2:
				mask = 8002 - 244 ^ 0x1ed;
				break;

			case 3:
				mask = 729 ^ 0x8774;
				break;

			case 4:
				mask = 62940 - 112 ^ 0x46;
				break;

			case 5:
				mask = 5598 - 265;
				break;

			case 6:
				mask = 36308 - 906;
				break;
			}
			// The mask repeats every seven characters, so characters 0, 7, 14 and so on are all
			// XORed with key and the same mask.
			chars[k] ^= key ^ mask;
		}

		int pos = 0;
		int index = start;
		while(pos < chars.length) {
			// Each decoded character is the length of the string after it; a prefix of 3 takes the
			// next three characters, and pos then skips past them.
			int length = chars[pos++];
			table[index++] = (new String(chars, pos, length)).intern();
			pos += length;
		}
	}

	public final Screen selector;
	private final Vector items;
	private static String[] strings;
}
