/*
 * Action that opens the shared ItemMenuScreen in mode 4, entered from the owning GameScreen, and
 * titles it with the single entry of a string table. The table is filled when the class loads: the
 * static block calls cinitclone, which unpacks it with decodeStrings.
 */
package dorrara;

import unnamed.Static;

public final class OpenOptionsCommand implements Action {

	private GameScreen owner;

	private static String[] strings;

	static {
		Static.regClass(76);
		cinitclone();
	}

	public OpenOptionsCommand(GameScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void run5() {
		ItemMenuScreen.getInstance().onEnterFrom(owner);
		// The flag is false because 0x52 ^ 0x52 is 0.
		ItemMenuScreen.getInstance().setMode((byte) 4, (0x52 ^ 0x52) != 0);
		// Both halves are 0x280 (0xca ^ 0x24a and 0x117 ^ 0x397), so the index is 0, the table's
		// only slot.
		ItemMenuScreen.getInstance().title = strings[0xca ^ 0x24a ^ (0x117 ^ 0x397)];
	}

	// clears()
	// ------------------------------------------------------------------------------------------------------
	public static void clears() {
	}

	// cinitclone()
	// ---------------------------------------------------------------------------------------------
	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 25977, strings, 0);
		"".toCharArray()[12] ^= 303;
		int i = 0x597E55;
	}

	// decodeStrings()
	// ------------------------------------------------------------------------------------------
	// Unmasks the packed data; each entry is a length char followed by that many chars.
	private static void decodeStrings(String data, int key, String[] out, int offset) {
		char[] chars = data.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 152;
				break;
			case 1:
				mask = 53173;
				break;
			case 2:
				mask = 48195;
				break;
			case 3:
				mask = 2788;
				break;
			case 4:
				mask = 30521;
				break;
			case 5:
				mask = 14047;
				break;
			default:
				mask = 10975;
				break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		// Entries are length-prefixed: a decoded length of 3 copies the next three chars and moves
		// pos on by four in all. The out array needs a slot for each entry from offset.
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	@SuppressWarnings("unused")
	private static int mapIndex(int index) {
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

}
