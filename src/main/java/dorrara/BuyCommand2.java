/*
 * Reads a number typed into the game's input panel and applies it to one Item in the owner's
 * effects2 list. Values below zero or above 120 are rejected with a message. Accepted values are
 * added to the item's quantity, and the constructor's amount is subtracted from the player's
 * bufferSize. The owner is then refreshed and the item's short description is moved to the grid
 * cell of the owner's selected index. All messages come from a strings table that the static
 * initializer fills once.
 */
package dorrara;

import unnamed.Static;

public final class BuyCommand2 implements Action {
	private SelectionTask target;
	private final int slot;
	private final int amount;
	public BuyCommand2(SelectionTask target, int iconId, int amount) {
		this.target = target;
		slot = iconId;
		this.amount = amount;
	}
	public final void run5() {
		try {
			// Text that is not a number throws here, so the catch shows strings[2]. This local
			// amount shadows the field of the same name.
			int amount = Integer.parseInt(Game.inputPanel.textInput.getText());

			if (amount < 0) {
				Game.showMessage(strings[0]);
				return;
			}

			if (amount > 120) {
				Game.showMessage(strings[1]);
				return;
			}

			Item item = (Item) target.owner.effects2.elementAt(slot);
			item.quantity += amount;
			// This subtracts the amount fixed at construction, not the typed value, so the two are
			// independent.
			Game.display.player.bufferSize -= this.amount;
			Game.refreshDisplay();
			target.owner.counter = 0;
			target.owner.showAlert();
			// Column is selectedIndex % pageIndex and row is selectedIndex / pageIndex, each times
			// 18 pixels. For example, index 7 with pageIndex 5 gives (36, 18). A pageIndex of zero
			// throws, which lands in the catch.
			Board2.moveItem(target.owner, item.describeShort(), target.owner.selectedIndex % target.owner.pageIndex * 18, target.owner.selectedIndex / target.owner.pageIndex * 18);
		} catch (Exception e) {
			Game.showMessage(strings[2]);
		}
	}
	
	private static String[] strings;

	static {
		Static.regClass(257);
		cinitclone();
	}
	// XOR-decodes the length-prefixed entries of string into aStr, starting at index aInt
	private static void decodeStrings(String string, int offset, String[] aStr, int aInt)
	{
		char[] chars = string.toCharArray();
		// The key repeats every seven characters and is combined with offset before each XOR.
		for(int i = 0; i < chars.length; i ++)
		{
			int x;
			switch(i % 7)
			{
			case 0: x = 11183; break;
			case 1: x = 29367; break;
			case 2: x = 38491; break;
			case 3: x = 49677; break;
			case 4: x = 12992; break;
			case 5: x = 17915; break;
			default: x = 20115; break;
			}
			chars[i] ^= x ^ offset;
		}
		int h = 0;
		int vi = aInt;
		while(h < chars.length)
		{
			// Each entry starts with one length char. A length that runs past the end of the array
			// throws.
			int l = chars[h ++];
			aStr[vi ++] = new String(chars, h, l).intern();
			h += l;
		}
	}
	public static void cinitclone()
	{
		// The array size must equal the number of decoded entries, or decodeStrings writes past
		// the end.
		strings = new String[3];
		decodeStrings(""
						, 39011, strings, 0);
		""
				.toCharArray()[7] ^= 32084;
		int k = 12284;
		k = (k << 16 | 6673);
	}
	public static void clears()
	{
	}

}
