/*
 * Reads a bulk amount for an item from the shared text field, checks the total cost against the
 * player's matching balance, and opens a confirmation that carries an AddItemCommand built from
 * this action's fields and the amount. A negative amount ends silently, too little balance puts a
 * message on the slot's board, and any exception, such as text that is not a number, shows a fixed
 * message.
 */
package game.dorrara5;

import f.Static;

public final class BulkTradeAction implements Action
{
	public final ItemList slot;
	
	private final ItemTemplate extra;
	private final int index;
	
	private final ItemTemplate info;
	
	static
	{
		// The class is registered before cinitclone fills the strings table, so the table exists
		// before any execute call indexes it.
		Static.regClass(183);
		cinitclone();
	}
	
	public BulkTradeAction(ItemList v, ItemTemplate m, ItemTemplate l, int i)
	{
		slot = v;
		info = m;
		extra = l;
		index = i;
	}
	
	public final void execute()
	{
		try
		{
			// Amount
			int c = Integer.parseInt(Game.context.textField.getText());
			
			// Invalid
			if (c < 0)
			{
				// Zero passes this test, so an amount of 0 reaches the confirmation with a total
				// of 0.
				return;
			}
			
			// Check
			if ((info.rarity == (525 - 363 ^ 0xa3) && c * info.count > Game.display.player.gridOriginX) ||
				(info.rarity == 0 && c * info.count > Game.display.player.gold))
			{
				// Insufficient
				Board2.placeItem(slot.state, strings[0], (slot.state.mapWidth % slot.state.columns) * (0x343 ^ 0x351), (slot.state.mapWidth / slot.state.columns) * (492 - 474));
				
				// The message is placed at column mapWidth % columns and row mapWidth / columns,
				// each scaled by 18, so mapWidth 7 with 3 columns gives (18, 36). Rarity values
				// other than 0 and the other tested value skip both balance checks.
				return;
			}
			
			// Add
			Game.showConfirm(
					new StringBuffer(strings[1]).append(c).append(strings[(0x98 ^ 0x2ed) - (1282 - 987) ^ (405 - 133 ^ 0x5c)]).append(info.name).append(strings[(1226 - 441 ^ 0x1d1) - (0x350 ^ 0x24a) ^ (0x1d7 ^ 0x72)]).append(info.count * c).append(info.rarity == 0 ? strings[704 - 208 ^ 0xb1 ^ (0x3b9 ^ 0x2fc)] : strings[1131 - 455 - (0x35c ^ 0x38c) ^ (0x283 ^ 0x352)]).append(strings[1735 - 932 - (0x15b ^ 0x246)]).toString(), 
					new AddItemCommand(this, extra, index, c, info)
				);
		}
		catch (Exception ex)
		{
			// Not a number
			Game.showMessage(strings[(892 - 395 ^ 0xab) - (0xf0 ^ 0x1a3)]);
		}
	}
	
	/**
	 * Returns the value itself for 1 through 5 and 0 for anything else.
	 */
	private static int selectCount(int value) {
		switch (value) {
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
		}
		return 0;
	}


	private static java.lang.String[] strings;

	/**
	 * XORs each character with xorKey and a constant picked by its position modulo 7, then reads
	 * the result as length-prefixed entries and stores each interned string in table from offset
	 * on.
	 */
	private static void decodeStrings(java.lang.String cryptedPayload, int xorKey, java.lang.String[] table, int offset) {
		final char[] data = cryptedPayload.toCharArray();

		for (int i = 0; i < data.length; i++) {
			int keyFactory;
			switch (i % 7) {
			case 0:
				keyFactory = 22574;
				break;
			case 1:
				keyFactory = 0x3396;
				break;
			case 2:
				keyFactory = 0x3154;
				break;
			case 3:
				keyFactory = 11685;
				break;
			case 4:
				keyFactory = 60323;
				break;
			case 5:
				keyFactory = 0xE056;
				break;
			default:
				keyFactory = 0xB84A;
				break;
			}

			data[i] ^= xorKey ^ keyFactory;
		}

		// Each entry is a length character followed by that many characters
		int index = 0;
		int pos = offset;

		while (index < data.length) {
			final int size = data[index];

			table[pos] = new java.lang.String(data, ++index, size).intern();

			index += size;

			pos++;
		}
	}

	public static void cinitclone() {
		strings = new java.lang.String[8];

		decodeStrings("", 3925, strings, 0);


		int stamp = 0x11A9488D;
	}
	public static void clears(){ }

}
