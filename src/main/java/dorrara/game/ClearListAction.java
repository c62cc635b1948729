/*
 * Menu action for a CheckItemsCommand. Running it sends the vector at owner.game.items through the
 * PacketSender singleton, posts a notice taken from the class's string table, and then empties
 * that same vector. The class's static initializer fills the string table once, so it is ready
 * before any execute call reads it.
 */
package dorrara.game;

import i.Static;

public final class ClearListAction implements MenuAction {
	/**
	 * Gives access to game.items, the vector that execute sends and then clears.
	 */
	private CheckItemsCommand owner;
	private static String[] strings;

	static {
		// The class is registered first, and then cinitclone fills strings; execute relies on the
		// table being filled.
		Static.regClass(172);
		cinitclone();
	}
	
	public ClearListAction(CheckItemsCommand owner) {
		this.owner = owner;
	}

	/**
	 * Sends the cached item list, shows a notice and then clears the list.
	 */
	public final void execute() {
		// The send must come before the removeAllElements call below, or the packet would go out
		// with an empty vector.
		PacketSender.getInstance().sendConditionalVector(662-394^0x10d, this.owner.game.items);
		Game.setNotice(strings[(1024-24^0x118)-(1392-640)], (241-55^0xba)!=0);
		this.owner.game.items.removeAllElements();
	}
	private static int maskFor(int i)
	{
		switch(i)
		{
		case 1:		 	return          953-489^0x1d1;
		case 2:	 		return          124-122;
		case 3:	 		return          602-599;
		case 4:	 		return          452-448;
		case 5:	 		return          882-877;
		default:  		return (0x118^0x118);
		}
	}
	// XOR-decodes the packed table; each entry is prefixed by its length.
	private static void decodeInto(String in, int row, String[] out, int slot) {
		char[] chars = in.toCharArray();
		for(int i=465-465; i<chars.length; i++)
		{
			int mask;
			// The XOR key repeats every 7 characters; each position in the cycle picks one of the
			// constants below.
			switch(i % (300-293))
			{
			case 0:	mask = 45847-357^0x166; break;
			case 1:	mask = 33795-667; break;
			case 2:	mask = 65059-23^0xc; break;
			case 3:	mask = 32530-59; break;
			case 4:	mask = 7282-968; break;
			case 5:	mask = 41678-124; break;
			case 6:	mask = 57220-487^0x9d; break;
			default: mask=0;
			}
			// The key is XORed with row, so one table can yield different output for different row
			// values; applying the same XOR again restores the input.
			chars[i] ^= (row^mask);
		}
		// After XORing, the char array is a run of records: one char holding a length n, then n
		// chars of text; each record becomes one interned string, written to out from index slot
		// upward.
		int k=545-545, slot2 = slot;
		while(k < chars.length)
		{
			int len = (int)chars[k++];
			out[slot2++] = new String(chars, k, len).intern();
			k += len;
		}
	}
	public static void cinitclone() {
	strings = new String[0x29c^0x2a5^(0x363^0x35b)];
	decodeInto("", (0xec^0x3624)-(0x35f^0x8b), strings, (0x2d4^0x1bc)-(0x299^0x35c) ^ (0x330^0x293));
	""
	.toCharArray()[0x31c^0x31e] ^= 23676-522;
	int num=(0x35^0x2021)<<(0x3cd^0x3dd)|0x48^0x5ed7;
	}
	public static void clears() {}
}
