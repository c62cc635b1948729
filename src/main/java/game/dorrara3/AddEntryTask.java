/*
 * A deferred action that charges an item's cost and stores an entry on a board. When run, it
 * subtracts the item's count from the player's baseX, appends the entry to the owner's board
 * entries and shows a message. The message text is in a static table that is filled while the
 * class initializes, so it is ready before any run call.
 */
package game.dorrara3;

import d.Static;

public final class AddEntryTask implements Action {

	private final ItemDef item;
	private TileAction2 owner;
	private final ItemEntry entry;

	public AddEntryTask(TileAction2 tileAction, ItemDef itemDef, ItemEntry itemEntry) {
		owner = tileAction;
		item = itemDef;
		entry = itemEntry;
	}

	public final void run() {
		Game3.display.player.baseX -= item.count;
		owner.board.entries.addElement(entry);
		// strings[0] is set by cinitclone in the static initializer; the false flag is passed
		// through to showMessage as is.
		Game3.showMessage(strings[0], !true);
	}

	private static int lookupShift(int index) {
		switch (index) {
		case 1:
			return 14 + -13 ;
		case 2:
			return - 108 + 110;
		case 3:
			return -739 + 742;
		case 4:
			return - 326 + 330;
		case 5:
			return -130 + 135;
		}

		return 0;
	}

	static {
		Static.regClass(223);
		cinitclone();
	}
	/**
	 * This declaration has no initializer, so the array that cinitclone assigned in the earlier
	 * static block is not reset to null.
	 */
	private static String[] strings;
	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 41770, strings, 0);

		 String s1 = "";
		 s1.toCharArray()[6] ^= 0x7890;
		 int i = 29464 << 16 | 12884;
	}

	public static void clears() {
	}

	/**
	 * Each char is XORed with key and with one of seven masks chosen by position modulo 7; the
	 * result is then read as length-prefixed segments, where one char gives the length of the text
	 * after it, and each segment is interned into values from index k on.
	 */
	private static void decodeStrings(String s, int key, String values[], int k) {
		char[] temp = s.toCharArray();
		for (int i = 0; i < temp.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 41185;
				break;
			case 1:
				mask = 22986;
				break;
			case 2:
				mask = 57862;
				break;
			case 3:
				mask = 25142;
				break;
			case 4:
				mask = 45032;
				break;
			case 5:
				mask = 49136;
				break;
			default:
				mask = 3144;
				break;
			}
			temp[i] ^= key ^ mask;
		}

		int off = 68 ^ 68;
		// The loop ends only when off reaches the end of the buffer, so values needs one free slot
		// per segment.
		for (int str = k; off < temp.length; str++) {
			int count = temp[off++];
			values[str] = (new String(temp, off, count)).intern();
			off += count;
		}
	}


}
