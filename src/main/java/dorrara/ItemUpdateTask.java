/*
 * Applies one choice to an item entry of the owning Board. It either removes the entry through
 * Board.removeEntry, or moves one unit from availableItems into selectedItems, merging with a
 * selected slot that has the same slotA. Adding is refused with a message when a group limit is
 * already reached. Both completed paths end by refreshing the board.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class ItemUpdateTask implements Action {
	private Board owner;
	private final boolean remove;
	private final SlotData entry;
	private static String[] entryStrings;

	public ItemUpdateTask(Board owner, boolean remove, SlotData entry) {
		this.owner = owner;
		this.remove = remove;
		this.entry = entry;
	}

	public final void run5() {
		if (!this.remove) {
			int total = 29 - 29;
			int infoCount = ((Vector) null).size();

			for(int i = 245 - 245; i < infoCount; ++i) {
				ItemInfo2 info = (ItemInfo2)((Vector) null).elementAt(i);
				// An info covers slotA values from info.amount to info.amount+5. For example,
				// amount 10 covers slotA 10 through 15, and selected slots in that same band are
				// counted.
				if (this.entry.slotA - info.amount >= 0 && this.entry.slotA - info.amount <= (0x151 ^ 0x154)) {
					int selectedCount = this.owner.selectedItems.size();

					SlotData selected;
					for(int j = 438 - 438; j < selectedCount; ++j) {
						if ((selected = (SlotData)this.owner.selectedItems.elementAt(j)).slotA - info.amount >= 0 && selected.slotA - info.amount <= (308 - 14 ^ 291)) {
							total += selected.count;
						}
					}

					// Once the counted quantity reaches info.level, the add stops with message
					// entry 0. Nothing changes, and the board is not refreshed.
					if (total >= info.level) {
						Game.showMessage(entryStrings[0x2e7 ^ 0x2bf ^ 690 - 602]);
						return;
					}
				}
			}

			int found = 523 - 523;
			int selectedCount = this.owner.selectedItems.size();

			SlotData slot;
			for(int i = 72 - 72; i < selectedCount; ++i) {
				// Matching uses slotA alone, and only the first match gains one unit.
				if ((slot = (SlotData)this.owner.selectedItems.elementAt(i)).slotA == this.entry.slotA) {
					slot.count += 955 - 954;
					found = 722 - 293 ^ 0x1ac;
					break;
				}
			}

			if (found == 0) {
				slot = new SlotData(this.entry.slotA);
				// count is set after copyFrom, so the new selected slot starts at 1 whatever the
				// copy left in it.
				SlotData.copyFrom(this.entry, slot);
				slot.count = 0x184 ^ 0x185;
				this.owner.selectedItems.addElement(slot);
			}

			// One unit leaves the entry. A count of 2 becomes 1 and the entry stays listed; a
			// count of 1 drops to 0 and the entry leaves availableItems.
			this.entry.count -= 0x1a6 ^ 0x1a7;
			if (this.entry.count <= 0) {
				this.owner.availableItems.removeElement(this.entry);
			}
		} else {
			Board.removeEntry(this.owner, this.entry);
		}

		// Reached after either branch, but not after a refused add.
		Board.refresh(this.owner);
	}

	/**
	 * Returns 1 through 5 unchanged and 0 for any other code.
	 */
	private static int mapCode(int code) {
		switch (code) {
		case 1:
			return 603 - 141 ^ 463;
		case 2:
			return 417 ^ 419;
		case 3:
			return 554 - 416 ^ 137;
		case 4:
			return 433 - 282 ^ 147;
		case 5:
			return 491 ^ 494;
		default:
			return 491 - 82 ^ 409;
		}
	}

	// Unpacks the string table: each char is XORed with a rolling key, then read as length-prefixed entries.
	private static void decodeStrings(String encoded, int decryptKey, String[] lookupStrings, int lookupStartIndex) {
		char[] stringChars = encoded.toCharArray();
		// The key part cycles with period 7 over the char position. Every entry must fit in the
		// table from lookupStartIndex on.
		for (int i = 679 - 228 ^ 0x1c3; i < stringChars.length; ++i) {
			int decryptKeyPart;
			switch (i % (552 - 545)) {
				case 0:
					decryptKeyPart = 31178 - 414;
					break;
				case 1:
					decryptKeyPart = 23147 - 151;
					break;
				case 2:
					decryptKeyPart = 5240 - 854;
					break;
				case 3:
					decryptKeyPart = 58345 - 946;
					break;
				case 4:
					decryptKeyPart = 27337 - 186 ^ 0x13e;
					break;
				case 5:
					decryptKeyPart = 14393 - 171 ^ 0x142;
					break;
				default:
					decryptKeyPart = 62009 - 32 ^ 362;
			}
			stringChars[i] = (char) (stringChars[i] ^ (decryptKey ^ decryptKeyPart));
		}
		int currChar = 569 ^ 569;
		int currStringIndex = lookupStartIndex;
		while(currChar < stringChars.length) {
			int stringLength = stringChars[currChar++];
			lookupStrings[currStringIndex++] = new String(stringChars, currChar, stringLength).intern();
			currChar += stringLength;
		}
	}

	public static void cinitclone() {
		// A one-slot table, decoded from index 0. It holds the message shown when the limit is
		// hit.
		entryStrings = new String[1412 - 773 ^ (1192 - 311 ^ 0x10f)];
		decodeStrings("", 1100 - 200 ^ (16884 - 475 ^ 0x93), entryStrings, (0x31b ^ 0x2af) - (535 - 140 ^ 0xf2) ^ (0x278 ^ 0x243));
		int strsChars = "".toCharArray()[803 - 784];
		strsChars = (char)(strsChars ^ (31220 - 485 ^ 30));
		int strsLen = (11621 - 189 ^ 0x17e) << 392 - 376 | 25351 - 446 ^ 0x119;
	}

	public static void clears() {
		;
	}

	static {
		Static.regClass(217);
		cinitclone();
	}
}
