/*
 * Validates a typed quantity for the item selected in the owner's current menu tab, then asks for
 * confirmation before acting. Negative quantities are rejected. Items are also refused when flag
 * value 9 is set or their count is above zero. On success, a dialog built from strings[2], the
 * quantity and strings[3] is shown, and SendRequestTask2 carries the item and quantity forward.
 * Any failure refreshes the display and shows strings[4].
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class PurchaseCommand2 implements Action {
	private WindowOpener screen;
	public PurchaseCommand2(WindowOpener screen) {
		this.screen = screen;
	}
	public final void run5() {
		try {
			int quantity = Integer.parseInt(Game.inputPanel.textInput.getText());

			// The display is refreshed before any check, so it happens whether the input is
			// accepted or not.
			Game.refreshDisplay();

			if (quantity < 0) {
				Game.showMessage(strings[0]);
				return;
			}

			WindowOpener select = this.screen;
			// The lookup has two steps: the owner's tab index selects a Vector in menuLists, then
			// selectedIndex picks the Item inside it.
			Item item = (Item) ((Vector) GameMenuScreen.menuLists.elementAt(GameMenuScreen.getTabIndex(select.owner))).elementAt(select.owner.selectedIndex);

			if (Item.isFlagged(item.getInfo().values[9]) || item.count > 0) {
				Game.showMessage(strings[1]);
				return;
			}

			// Nothing is sent here. SendRequestTask2 receives this command, the item and the
			// quantity, and runs only from the dialog.
			Game.showDialog(new StringBuffer().append(strings[2]).append(quantity).append(strings[3]).toString(), new SendRequestTask2(this, item, quantity));
		} catch (Exception e) {
			Game.refreshDisplay();
			Game.showMessage(strings[4]);
		}
	}
	
	private static String[] strings;

	static {
		Static.regClass(259);
		cinitclone();
	}
	// XOR-decodes the length-prefixed entries of string into aStr, starting at index aInt
	private static void decodeStrings(String string, int offset, String[] aStr, int aInt)
	{
		char[] chars = string.toCharArray();
		// Each char is XORed with one of seven keys, chosen by i % 7, combined with offset.
		for(int i = 0; i < chars.length; i ++)
		{
			int x;
			switch(i % 7)
			{
			case 0: x = 42060; break;
			case 1: x = 38938; break;
			case 2: x = 18361; break;
			case 3: x = 34666; break;
			case 4: x = 37824; break;
			case 5: x = 49501; break;
			default: x = 10728; break;
			}
			chars[i] ^= x ^ offset;
		}
		int h = 0;
		int vi = aInt;
		while(h < chars.length)
		{
			// The first char of each entry is its length. The loop stops when h reaches the end.
			int l = chars[h ++];
			aStr[vi ++] = new String(chars, h, l).intern();
			h += l;
		}
	}
	public static void cinitclone()
	{
		// The size five matches the strings[0] to strings[4] used by run5.
		strings = new String[5];
		decodeStrings(""
						, 40387, strings, 0);
		""
				.toCharArray()[2] ^= 28917;
		int k = 27912;
		k = (k << 16 | 13408);
	}
	public static void clears()
	{
	}

}
