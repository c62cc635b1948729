/*
 * Menu action that sends the owner's grid view list through PacketSender with argument 1, shows a
 * prompt taken from the class's string table and then empties that list. The string table is sized
 * and filled once, when the class is initialized, by cinitclone calling decrypt.
 */
package dorrara.game;

import i.Static;

public final class ClearListTask implements MenuAction {
	private SelectionCommand2 owner;
	private static String[] strings;

	static {
		Static.regClass(254);
		cinitclone();
	}

	public ClearListTask(SelectionCommand2 owner) {
		this.owner = owner;
	}

	public final void perform() {
		PacketSender.getInstance().sendConditionalVector(1, this.owner.model.gridView);
		Game.prompt(strings[0], false);
		this.owner.model.gridView.removeAllElements();
	}

	// Decodes length-prefixed strings packed in an XOR-masked blob.
	private static void decrypt(String encoded, int key, String[] target, int offset) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			// The mask repeats with period 7 over the character index, and it is combined with key
			// before being XORed into each character.
			switch (index % 7) {
			case 0:
				mask = 0x33a ^ 0xf77c;
				break;
			case 1:
				mask = 61941 - 295 ^ 0x163;
				break;
			case 2:
				mask = 0x81 ^ 0x68fd;
				break;
			case 3:
				mask = 38202 - 477 ^ 0x172;
				break;
			case 4:
				mask = 9997 - 449 ^ 0x168;
				break;
			case 5:
				mask = 55682 - 450 ^ 0x18c;
				break;
			default:
				mask = 13913 - 376 ^ 0xab;
				break;
			}
			chars[index] ^= key ^ mask;
		}

		int position = 0;
		int slot = offset;
		// The decoded characters are read as records: one char holding a length, then that many
		// chars. For example, decoded [2,'a','b',1,'c'] stores "ab" at target[offset] and "c" at
		// target[offset+1].
		while (position < chars.length) {
			char length = chars[position];
			position++;
			// target needs a free slot for every record, and a length running past the end of the
			// array makes the String constructor throw IndexOutOfBoundsException.
			target[slot] = new String(chars, position, length).intern();
			position += length;
			slot++;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decrypt("", 904 - 368 ^ 41540 - 781, strings, 0);
		"".toCharArray()[12] ^= 0xd8 ^ 0x301f;
		int mask = (0x152 ^ 0x30e8) << 260 - 244 | 0x8e ^ 0x2798;
	}

	public static void clears() {
	}
}
