/*
 * Deferred purchase step. When run, it charges the player, adds the bought entry to the owning
 * world's effects2 list, and shows the first decoded string as a message. The string table is
 * decoded once in the static initializer, so it is ready before run5 can execute.
 */
package dorrara;

import unnamed.Static;

public final class PurchaseTask implements Action {
	private BuyCommand owner;
	/**
	 * Its time field is the amount taken from the player's gold.
	 */
	private final ItemInfo4 item;
	/**
	 * Appended to effects2 without changes.
	 */
	private final Item entry;
	private static String[] strings;

	static {
		Static.regClass(296);
		cinitclone();
	}

	public PurchaseTask(BuyCommand buyCommand, ItemInfo4 item, Item entry) {
		this.owner = buyCommand;
		this.item = item;
		this.entry = entry;
	}

	public final void run5() {
		// Gold is reduced first, widened to long, before the entry is added and the message shown;
		// for example, 500 gold and a time of 120 leave 380.
		Game.display.player.gold -= (long) this.item.time;
		this.owner.world.effects2.addElement(this.entry);
		// Shows strings[0] with false as the second argument.
		Game.showMessage(strings[0xc3 ^ 0xf6 ^ 134 - 81], (676 - 676) != 0);
	}

	private static int codeFor(int ch) {
		switch (ch) {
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

	/**
	 * XORs each char with key and a position constant that cycles every 7 chars, then reads
	 * length-prefixed records and interns them into strArr from index i upward.
	 */
	private static void decodeStrings(String str, int key, String[] strArr, int i) {
		char[] data = str.toCharArray();
		int i4 = 774 - 774;
		while (i4 < data.length) {
			int shiftSigma;
			switch (i4 % (913 - 906)) {
				case 0:
					shiftSigma = 53064 - 119 ^ 0x84;
					break;
				case 1:
					shiftSigma = 0xa ^ 0x1827;
					break;
				case 2:
					shiftSigma = 39321 - 943;
					break;
				case 3:
					shiftSigma = 36803 - 61 ^ 0x1af;
					break;
				case 4:
					shiftSigma = 31809 - 445 ^ 0xff;
					break;
				case 5:
					shiftSigma = 0xca ^ 0xc25e;
					break;
				default:
					shiftSigma = 13943 - 464;
					break;
			}
			data[i4] = (char) (data[i4] ^ (key ^ shiftSigma));
			i4++;
		}
		int i5 = 0x30f ^ 0x30f;
		int i6 = i;
		while (i5 < data.length) {
			int size = data[i5];
			strArr[i6] = new String(data, i5 + 1, size).intern();
			i5 += size + 1;
			i6++;
		}
	}

	/**
	 * Creates a one-entry table and fills it from index 0.
	 */
	public static void cinitclone() {
		strings = new String[(978 - 92 ^ 0x15e) - (1127 - 576)];
		decodeStrings("", (39254 - 184 ^ 0x98) - (803 - 251 ^ 0xb5), strings, 0x1fa ^ 0x1b3 ^ (0x26b ^ 0x222));
		"".toCharArray()[890 - 873] = (char) ("".toCharArray()[890 - 873] ^ (22270 - 215 ^ 0x29));
		int packed = (31327 - 193 ^ 0x1d8) << (961 - 945)
				| 27098 - 530;
	}

	public static void clears() {
	}
}
