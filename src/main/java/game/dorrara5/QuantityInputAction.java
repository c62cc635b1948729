/*
 * Reads an amount from the shared text field for the Board passed in, rejects it when it exceeds
 * the player's autoPending value, and otherwise sends the board's cursor and the amount through
 * MessageSender and closes the dialog. An empty field ends without any message, while text that is
 * not a number, or any other exception, shows a fixed message.
 */
package game.dorrara5;

import f.Static;

public final class QuantityInputAction implements Action
{
	private Board shop;
	
	static
	{
		Static.regClass(186);
		cinitclone();
	}
	
	public QuantityInputAction(Board s)
	{
		shop = s;
	}
	
	public final void execute()
	{
		String x;
		
		// Invalid
		if ((x = Game.context.textField.getText()).equals(""))
		{
			// Returning here leaves the dialog open with no feedback, unlike the over-limit and
			// parse-failure paths.
			return;
		}
		
		try
		{
			// Amount
			int c = Integer.parseInt(x);
			
			// Check
			if (c > Game.display.player.autoPending)
			{
				// Insufficient
				Game.showMessage(new StringBuffer(strings[372 - 37 ^ 0x16b ^ 442 - 406]).append(Game.display.player.autoPending).append(strings[774 - 709 ^ (684 - 359 ^ 0x105)]).toString());
				
				// The limit message includes the current autoPending value; with a value of 5,
				// input 6 takes this path while 5 itself passes. The dialog stays open so the
				// amount can be entered again.
				return;
			}
			
			// Send
			MessageSender.getInstance().sendByteShortFlushK(shop.cursor, c);
			
			// Screen
			Game.closeDialog();
		}
		catch (Exception ex)
		{
			// Not a number
			Game.showMessage(strings[(560 - 251 ^ 0x75) - (0x10e ^ 0x30)]);
		}
	}
	private static int selectLimit(int value) {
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

	private static void decodeStrings(java.lang.String cryptedPayload, int xorKey, java.lang.String[] table, int offset) {
		final char[] data = cryptedPayload.toCharArray();

		for (int i = 0; i < data.length; i++) {
			int keyFactory;
			switch (i % 7) {
			case 0:
				keyFactory = 0xAEA9;
				break;
			case 1:
				keyFactory = 0x1322;
				break;
			case 2:
				keyFactory = 0x8B3F;
				break;
			case 3:
				keyFactory = 0xB5BF;
				break;
			case 4:
				keyFactory = 15566;
				break;
			case 5:
				keyFactory = 0xF974;
				break;
			default:
				keyFactory = 0x2897;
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
		strings = new java.lang.String[3];

		decodeStrings("", 11018, strings, 0);


		int stamp = 0x79C82713;
	}
	public static void clears(){ }

}
