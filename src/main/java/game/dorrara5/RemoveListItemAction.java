/*
 * Sends the item's level, shows a message, then removes the entry at the stored index from the
 * Board2's pickups list. The index is fixed at construction, so it must still point at the same
 * item when execute runs.
 */
package game.dorrara5;

import f.Static;

public final class RemoveListItemAction implements Action
{
	private final ItemInfo2 item;
	private Board2 list;
	private final int index;
	
	static
	{
		Static.regClass(184);
		cinitclone();
	}
	
	public RemoveListItemAction(Board2 list, ItemInfo2 t, int i)
	{
		this.list = list;
		item = t;
		index = i;
	}
	
	public final void execute()
	{
		MessageSender.getInstance().sendByteWithFlush(item.level);
		
		// The flag expression evaluates to true: 730 - 464 is 266, and 266 ^ 0x10b is 1, which is
		// not 0.
		Game.showMessage(strings[614 - 168 ^ (522 - 274 ^ 0x146)], (730 - 464 ^ 0x10b) != 0);
		
		// Removal comes after the send and the message, so the list change is the last step.
		list.pickups.removeElementAt(index);
	}
	private static int selectIndex(int value) {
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
				keyFactory = 0xA854;
				break;
			case 1:
				keyFactory = 0x9E0B;
				break;
			case 2:
				keyFactory = 0xDA27;
				break;
			case 3:
				keyFactory = 18727;
				break;
			case 4:
				keyFactory = 0xCBF1;
				break;
			case 5:
				keyFactory = 0x7F43;
				break;
			default:
				keyFactory = 20667;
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

		decodeStrings("", 58629, strings, 0);


		int stamp = 0x39C34A6C;
	}
	public static void clears(){ }

}
