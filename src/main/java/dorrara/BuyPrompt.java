/*
 * Handles the quantity the player types when buying a good. It reads a number from the shared
 * input field and checks that the player can pay for that many units. If so, it opens a
 * confirmation prompt whose accept action is a PurchaseAction carrying the same template, stack
 * limit, amount and good. A good with rarity 0 costs gold and one with rarity 1 costs coins, at
 * attack per unit. The grid field is public so PurchaseAction can reach the tile's item list
 * through this prompt.
 */
package dorrara;

import unnamed.Static;

public final class BuyPrompt implements Action
{

	public BuyPrompt(TileClickHandler inventory, CharacterStats good, CharacterStats template, int maxStack)
	{
		grid = inventory;
		this.good = good;
		stock = template;
		this.maxStack = maxStack;
	}

	@Override
	public final void run5()
	{
		try
		{
			// Non-numeric text throws NumberFormatException, which the catch below turns into an
			// alert.
			int amount = Integer.parseInt(Game.input.field.getText());
			// Negative amounts return silently; zero passes and leads to a prompt for zero units
			// at a price of zero.
			if(amount < 0)
			{
				return;
			}
			// not enough of the required currency
			if(good.rarity == 0 && good.attack * amount > Game.session.player.gold || good.rarity == (746 - 745) && good.attack * amount > Game.session.player.coins)
			{
				// The tip is placed at column*18, row*18 of the tile; for example index 7 with 3
				// columns gives column 1, row 2, so the position is (18, 36).
				Board.showTip(grid.tile, strings[0x316 ^ 0x56 ^ (1019 - 368 ^ 0x1cb)], (grid.tile.index % grid.tile.columns) * (925 - 907), (grid.tile.index / grid.tile.columns) * (0xff ^ 0xed));
				return;
			}
			// The total shown is attack*amount, and the currency word is picked by rarity 0 versus
			// any other rarity. This prompt only confirms the purchase; nothing is charged until
			// the PurchaseAction runs.
			Game.openPrompt((new StringBuffer(strings[(403 - 213 ^ 0x7d) - (941 - 864) ^ 905 - 786])).append(amount).append(strings[(0x2d9 ^ 0x284) - (138 - 126) ^ (503 - 366 ^ 0xda)]).append(good.title).append(strings[830 - 541 ^ (566 - 137 ^ 0x8f)]).append(good.attack * amount).append(good.rarity == 0 ? strings[(845 - 18 ^ 0x105) - (1163 - 244 ^ 0x1ad)] : strings[1642 - 852 - (1025 - 404 ^ 0x17c)]).append(strings[0x158 ^ 0x2cc ^ (1493 - 485 ^ 0x62)]).toString(), new PurchaseAction(this, stock, maxStack, amount, good));
			return;
		}
		catch(Exception ex)
		{
			// Any exception inside the try, not only a parse failure, ends here with a single
			// alert.
			Game.alert(strings[(1048 - 419 ^ 0x12b) - (870 - 392 ^ 0x45) ^ (516 - 327 ^ 0x179)]);
		}
	}

	public final TileClickHandler grid;
	private final CharacterStats good;
	private final CharacterStats stock;
	private final int maxStack;
	private static String strings[];

	/**
	 * Registers the class under id 29 and fills the strings table before any instance can use it.
	 */
	static
	{
		Static.regClass(29);
		cinitclone();
	}











	/**
	 * Maps 1 through 5 to themselves and every other input to 0.
	 */
	private static int caseValue(int i)
	{
		switch(i)
		{
			default:
				return 33 - 33;

			case 1: // '\001'
				return 976 - 975;

			case 2: // '\002'
				return 0xe8 ^ 0xea;

			case 3: // '\003'
				return 0x1d ^ 0x1e;

			case 4: // '\004'
				return 0x205 ^ 0x201;

			case 5: // '\005'
				return 628 - 457 ^ 0xae;
		}
	}

	// XOR-decodes a packed table of length-prefixed strings into s2, starting at index d
	private static void decodeStrings(String s, int key, String s2[], int d)
	{
		char enc[] = s.toCharArray();
		// Each char is XORed with the key and with one of the per-position values, chosen by the
		// position mod 7; position 6 uses the default value.
		for(int h = 0xae ^ 0xae; h < enc.length; h++)
		{
			int i1;
			switch(h % (518 - 139 ^ 0x17c))
			{
			default:
				i1 = 0x12 ^ 0xe2b;
				break;

			case 0: // '\0'
				i1 = 27574 - 494 ^ 1;
				break;

			case 1: // '\001'
				i1 = 23563 - 210 ^ 0x18e;
				break;

			case 2: // '\002'
				i1 = 0x1c1 ^ 0xbd05;
				break;

			case 3: // '\003'
				i1 = 25526 - 450 ^ 0x1bc;
				break;

			case 4: // '\004'
				i1 = 4859 - 482 ^ 0x46;
				break;

			case 5: // '\005'
				i1 = 8 ^ 0x84ef;
				break;
			}
			enc[h] ^= key ^ i1;
		}

		int ofs = 0x153 ^ 0x153;
		int n = d;
		// Each entry is one length char followed by that many chars, stored in consecutive slots
		// starting at d.
		while(ofs < enc.length) 
		{
			int ln = enc[ofs++];
			s2[n] = new String(enc, ofs, ln).intern();
			ofs += ln;
			n++;
		}
	}

	/**
	 * Allocates the strings table and then fills it. It is called from the static initializer and
	 * is public, so it can also be run again later.
	 */
	public static void cinitclone()
	{
		strings = new String[258 - 125 ^ (640 - 451 ^ 0x30)];
		decodeStrings("", (49346 - 317 ^ 0x43) - (1105 - 868) ^ 821 - 335, strings, 1406 - 520 - (1181 - 436 ^ 0x19f));
		"".toCharArray()[469 - 251 ^ 0xc8] ^= 30027 - 309 ^ 0x54;
		int i = 11905 - 106 << (677 - 461 ^ 0xc8) | 0x94 ^ 0x3651;
	}

	public static void clears()
	{
	}

}
