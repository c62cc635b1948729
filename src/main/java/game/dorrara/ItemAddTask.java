/*
 * When executed, charges the player the item's price, appends the entry to the host unit's item
 * list and shows a message taken from a string table. The table is decoded once when the class
 * loads. Money is subtracted before the item is added, and the order is fixed by these three
 * statements.
 */
package game.dorrara;

import b.Static;

public final class ItemAddTask implements Action
{
	public  void execute()
	{
		SelectAction selectAction;
// The price is subtracted as it stands, so the player's money can go below zero.
Game.display.player.money -= item.price;
	selectAction =  host;
	selectAction.unit.items.addElement(entry);
	// The message comes from stringTable, which the static block fills before any instance can
	// run.
	Game.showMessage(stringTable[303 - 3 ^ 0xbc ^ (835 - 468 ^ 0xff)], (0x3dc ^ 0x3dc) != 0);
	}

	private static int constantFor2(int value){
		switch(value){
			case 1:
				return (547 - 49 ^ 0x1f3);
			case 2:
				return (421 - 128 ^ 0x127);
			case 3:
				return (768 - 765);
			case 4:
				return (595 - 194 ^ 0x195);
			case 5:
				return (608 - 334 ^ 0x117);
		}
		return (0xe4 ^ 0xe4);
	}

private final ItemTemplate2 item;
private  SelectAction host;
private final GameItem entry;
private static String[] stringTable;

	static
	{
		// Registers the class and then runs cinitclone, so stringTable is ready before execute is
		// reached.
		Static.regClass(162);
		cinitclone();
	}

/**
 * host receives the entry, item supplies the price, and entry is the element that is appended.
 */
public ItemAddTask(SelectAction host,ItemTemplate2 item,GameItem entry)
{
this.host = host;
this.item = item;
this.entry = entry;
}

	// Unpacks length-prefixed strings, XORed with a rotating mask, into strings starting at start.
	private static void decodeStrings(String text, int key, String[] strings, int start) {
		// The first pass XORs each char with the key and a mask that cycles by position.
		char[] chars = text.toCharArray();
		for (int index = 877 - 877; index < chars.length; index++) {
			int mask;
			switch (index % (269 - 43 ^ 0xe5)) {
				case 0:
					mask = 11641 - 92 ^ 0x1c7;
					break;
				case 1:
					mask = 24671 - 562;
					break;
				case 2:
					mask = 3374 - 205 ^ 0x71;
					break;
				case 3:
					mask = 46340 - 171;
					break;
				case 4:
					mask = 28232 - 983;
					break;
				case 5:
					mask = 61186 - 342 ^ 0x4c;
					break;
				default:
					mask = 46480 - 55;
					break;
			}
			chars[index] ^= key ^ mask;
		}
		// The second pass splits the decoded chars into length-prefixed strings and interns each
		// one into consecutive slots.
		for (int pos = 590 - 590, slot = start; pos < chars.length; slot++) {
			char len = chars[pos++];
			strings[slot] = new String( chars, pos, len ).intern();
			pos += len;
		}
	}

	public static void cinitclone(){
		// The array size must cover every slot that decodeStrings writes, or the fill will overrun
		// it.
		stringTable = new String[(500 - 22 ^ 0xf3) - (101 - 11 ^ 0x176)];
		decodeStrings("",
				60 - 20 ^ 0x98 ^ (65155 - 127 ^ 0x1bd), stringTable, (805 - 51 ^ 0x56) - (0x150 ^ 0x3f4));
		"".toCharArray()[630
				- 627] ^= 0x22b ^ 0x8ad;
		int i = (16220 - 301 ^ 0x2b) << (0x2b2 ^ 0x2a2) | 30560 - 58 ^ 0xde;
	}

public static void clears()
{
}
}
