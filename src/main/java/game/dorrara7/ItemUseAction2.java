/*
 * A command that uses inventory item index, unless the current menu has item use locked for
 * indices 14 to 18, in which case it shows the first decoded string instead. If a use leaves the
 * item count at zero, it removes an entry from the owner's pickups. A use of any index from 14 to
 * 18 records the current time and the index.
 */
package game.dorrara7;

import h.Static;

public final class ItemUseAction2 implements Command2 {
	private GameContext owner;
	private final int index;

	public ItemUseAction2(GameContext owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	public final void run3() {
		if (Game3.display.currentMenu.itemUseLocked && index >= 14 && index <= 18) {

			Game3.showMessage(stringTable[0]);

		} else {

			Game3.display.useItem(index);
			if (Game3.display.currentMenu.itemCounts[index] == 0) {
				// The position removed is owner.mapWidth, so a list shorter than that makes
				// removeElementAt throw.
				this.owner.pickups.removeElementAt(owner.mapWidth);
			}
			if (index >= 14 && index <= 18) {
				Game3.display.currentMenu.lastItemUseTime = System.currentTimeMillis();
				Game3.display.currentMenu.lastUsedItem = (byte) index;
			}
		}
	}

	/**
	 * Returns 1 through 5 unchanged and 0 for any other code.
	 */
	private static int lookupConstant(int code) {
		switch (code) {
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

	/**
	 * XORs each char with salt and a mask chosen by position modulo 7. It then reads entries as a
	 * length char followed by that many chars and fills out from offset.
	 */
	private static void decodeStrings(String source, int salt, String[] out,
			int offset) {
		char[] buf = source.toCharArray();
		for (int i = 0; i < buf.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 27060;
				break;
			case 1:
				mask = 13981;
				break;
			case 2:
				mask = 0xFB0C;
				break;
			case 3:
				mask = 17034;
				break;
			case 4:
				mask = 18170;
				break;
			case 5:
				mask = 0x805D;
				break;
			default:
				mask = 15299;
			}
			buf[i] = (char) (buf[i] ^ salt ^ mask);
		}
		// each entry is a length character followed by that many characters
		int pos = 0;
		int idx = offset;
		while (pos < buf.length) {
			int length = buf[pos++];
			out[idx++] = (new String(buf, pos, length)).intern();
			pos += length;
		}
	}

	static {
		Static.regClass(43);
		cinitclone();
	}

	/* Decode static fields */
	private static String[] stringTable;

	public static void cinitclone() {
		stringTable = new String[1];
		final String con_fine = "";
		decodeStrings(con_fine, 27787, stringTable,
				0);
		con_fine.toCharArray()[15] ^= 13369;
		final int enters = 0x40EB << 16;
		final int spring = enters | 0x5816;
	}

	public static void clears() {
	}
}
