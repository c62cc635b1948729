/*
 * Keeps a title and message and, when executed, hands them to GameMidlet.runAsync together with
 * two callbacks that each receive this action. The message is shown after a fixed prefix from the
 * class's string table, which the static block builds once when the class loads.
 */
package game.dorrara5;

import f.Static;
import f.game.GameMidlet;

public final class ConfirmDialogAction3 implements Action
{
	private final String title, message;
	
	static
	{
		Static.regClass(185);
		cinitclone();
	}
	
	/**
	 * The GameWorld argument is not stored; only the title and message are kept.
	 */
	public ConfirmDialogAction3(GameWorld w, String t, String m)
	{
		title = t;
		
		message = m;
	}
	
	public final void execute()
	{
		// The prefix and message are joined into one string before the call, while the title
		// passes through unchanged.
		GameMidlet.runAsync(title, new StringBuffer(String.valueOf(strings[0])).append(message).toString(), new ShowMessageAction2(this), new MessageTask2(this));
	}
	
	private static int selectCode(int value) {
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
	 * Same scheme as the other actions: a position-dependent XOR, then length-prefixed entries
	 * stored from offset.
	 */
	private static void decodeStrings(java.lang.String cryptedPayload, int xorKey, java.lang.String[] table, int offset) {
		final char[] data = cryptedPayload.toCharArray();

		for (int i = 0; i < data.length; i++) {
			int keyFactory;
			switch (i % 7) {
			case 0:
				keyFactory = 40977;
				break;
			case 1:
				keyFactory = 0x1998;
				break;
			case 2:
				keyFactory = 23410;
				break;
			case 3:
				keyFactory = 0x8D12;
				break;
			case 4:
				keyFactory = 24976;
				break;
			case 5:
				keyFactory = 0xAE45;
				break;
			default:
				keyFactory = 0xD1AB;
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
		strings = new java.lang.String[1];

		decodeStrings("", 43779, strings, 0);


		int stamp = 0x322158A3;
	}
	public static void clears(){ }

}
