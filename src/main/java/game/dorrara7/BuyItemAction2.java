/*
 * Carries out a confirmed purchase. It checks that the player's bonusTimer covers the price held
 * by the dialog's context, deducts the price, sends one byte to the server and closes the popup.
 * The static block registers the class and fills the string table before run3 can show the
 * shortage message.
 */
package game.dorrara7;

import h.Static;

public final class BuyItemAction2 implements Command2
{
	/**
	 * Dialog whose context supplies the price charged in run3.
	 */
	private ConfirmDialog item;
	private static String[] strings;

	static
	{
		Static.regClass(107);
		cinitclone();
	}

	public BuyItemAction2(ConfirmDialog _item)
	{
		item = _item;
	}

	public final void run3()
	{
		ConfirmDialog item = this.item;
		// A balance below the price shows strings[0] and returns before anything is deducted or
		// sent, so the popup stays open.
		if (GameState.display.player.bonusTimer < item.context.price)
		{
			GameState.showMessage(strings[0]);
			return;
		}
		item = this.item;
		// The balance drops before the server is told: a balance of 100 and a price of 30 leave
		// 70.
		GameState.display.player.bonusTimer -= item.context.price;
		// Item type 21 at the selected index goes through sendByteFlush, and every other type
		// sends the same byte through sendByteS.
		if (GameContext.itemTypes[GameContext.selectedIndex] == 21)
		{
			ServerSender.getInstance().sendByteFlush(1);
		}
		else
		{
			ServerSender.getInstance().sendByteS(1);
		}
		GameState.closePopup();
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for any other input, including zero and negatives.
	 */
	private static int buySwitchValue(int ini)
	{
		switch(ini)
		{
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

	// Unmasks the packed table: each entry is a length char followed by that many chars
	private static void decodeStrings(String masked, int key, String[] dest, int destIndex)
	{
		char[] buffer = masked.toCharArray();
		for (int i = 0; i < buffer.length; i++)
		{
			int mixed;
			switch (i % 7)
			{
				case 0: mixed = 34494; break;
				case 1: mixed = 15430; break;
				case 2: mixed = 36948; break;
				case 3: mixed = 9704; break;
				case 4: mixed = 46348; break;
				case 5: mixed = 65394; break;
				default: mixed = 2539; break;
			}
			// Each char is XORed with the key and with one of seven constants, chosen by the
			// char's index modulo 7.
			buffer[i] = (char) (buffer[i] ^ (key ^ mixed));
		}
		int position = 0;
		int slot = destIndex;
		while (position < buffer.length)
		{
			int length = buffer[position++];
			dest[slot++] = new String(buffer, position, length).intern();
			position += length;
		}
	}

	public static void cinitclone()
	{
		strings = new String[1];
		decodeStrings("", 15934, strings, -512);
		"".toCharArray()[13] ^= 22915;
		int XorNot = 0x6531114E;
	}

	public static void clears()
	{
	}
}
