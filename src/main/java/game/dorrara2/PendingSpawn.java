/*
 * Deferred purchase step run through execute: it charges info.count against the current menu's
 * money, adds element to the owner's target effects2 list, and shows the first entry of
 * stringTable as a message with false as the second argument. The static initializer fills that
 * table once, before any instance exists.
 */
package game.dorrara2;

import c.Static;

public final class PendingSpawn implements Command2 {

	private BuyItemTask owner;
	private final ItemTemplate info;
	private final Item4 element;
	private static String[] stringTable;

	static {
		Static.regClass(296);
		cinitclone();
	}

	public PendingSpawn(BuyItemTask owner, ItemTemplate info, Item4 element) {
		this.owner = owner;
		this.info = info;
		this.element = element;
	}

	public final void execute() {
		Game3.display.currentMenu.money -= (long)info.count;
		BuyItemTask task;
		(task = this.owner).target.effects2.addElement(this.element);
		Game3.showMessage(stringTable[0xc3 ^ 0xf6 ^ 134 - 81], 676 - 676 != 0);
	}

	/**
	 * Same mapping: 1..5 return themselves and other values return 0.
	 */
	private static int indexValue(int i) {
		switch (i) {
			case 1:
				return 262 - 157 ^ 0x68;
			case 2:
				return 321 - 143 ^ 0xb0;
			case 3:
				return 487 - 379 ^ 0x6f;
			case 4:
				return 0x265 ^ 0x261;
			case 5:
				return 0x35b ^ 0x35e;
			default:
				return 478 - 478;
		}
	}

	// XOR-decodes length-prefixed strings into target, starting at offset
	private static void decodeStrings(String encoded, int key, String[] target, int offset) {
		char[] chars = encoded.toCharArray();
		// Each char is XORed with key and one of seven masks that cycle by position, decoding in
		// place, so the length chars are decoded as well.
		for (int pos = 774 - 774; pos < chars.length; pos++) {
			int mask;
			switch (pos % (913 - 906)) {
				case 0:
					mask = 53064 - 119 ^ 0x84;
					break;
				case 1:
					mask = 0xa ^ 0x1827;
					break;
				case 2:
					mask = 39321 - 943;
					break;
				case 3:
					mask = 36803 - 61 ^ 0x1af;
					break;
				case 4:
					mask = 31809 - 445 ^ 0xff;
					break;
				case 5:
					mask = 0xca ^ 0xc25e;
					break;
				default:
					mask = 13943 - 464;
					break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0x30f ^ 0x30f;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			// A length that runs past the decoded data, or more records than target holds, throws.
			target[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	// Fills the string table
	public static void cinitclone() {
		// Sized to one entry, which is filled starting at index 0.
		stringTable = new String[(978 - 92 ^ 0x15e) - (1127 - 576)];
		decodeStrings("",
				(39254 - 184 ^ 0x98) - (803 - 251 ^ 0xb5), stringTable, 0x1fa ^ 0x1b3 ^ (0x26b ^ 0x222));
		""
				.toCharArray()[890 - 873] ^= 22270 - 215 ^ 0x29;
		int i = (31327 - 193 ^ 0x1d8) << 961 - 945 | 27098 - 530;
	}

	public static void clears() {}

}
