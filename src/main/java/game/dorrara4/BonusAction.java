/*
 * Carries out a shop purchase. execute takes the item's price off the current menu's money,
 * appends the shop entry to the item list of the buy action's parent, and shows the first entry of
 * a message table. The static initializer registers the class and fills that table when the class
 * is first initialized.
 */
package game.dorrara4;

import e.Static;

public final class BonusAction implements Action
{

	public BonusAction(BuyItemAction state, ItemData2 info, ShopItem entry)
	{
		this.state = state;
		this.info = info;
		this.entry = entry;
	}

	public final void execute()
	{
		Game3.display.currentMenu.money -= info.price;
		state.parent.items.addElement(entry);
		Game3.showMessage(strings[0], false);
	}

	/**
	 * Returns i itself for 1 through 5 and 0 for anything else, so caseValue(3) is 3 and
	 * caseValue(9) is 0.
	 */
	private static int caseValue(int i)
	{
		switch(i)
		{
			case 0x00000001:
			{
				return 1;
			}
			case 0x00000002:
			{
				return 2;
			}
			case 0x00000003:
			{
				return 3;
			}
			case 0x00000004:
			{
				return 4;
			}
			case 0x00000005:
			{
				return 5;
			}
			default:
			{
				return 0;
			}
		}
	}

	// XOR-decodes length-prefixed strings from data into out, starting at offset
	private static void decodeStrings(String data, int key, String[] out, int offset)
	{
		char[] chars = data.toCharArray();
		for(int i = 0; i < chars.length; i++)
		{
			int mask;
			switch(i % 7)
			{
				case 0:
					mask = 52821;
					break;
				case 1:
					mask = 6189;
					break;
				case 2:
					mask = 38378;
					break;
				case 3:
					mask = 36393;
					break;
				case 4:
					mask = 31355;
					break;
				case 5:
					mask = 49812;
					break;
				default:
					mask = 13479;
					break;
			}
			// Each char is XORed with the key and a mask that repeats every seven positions, so
			// chars 0 and 7 use the same mask.
			chars[i] ^= key ^ mask;
		}

		int pos = 0;
		int index = offset;
		// Each record is one length char followed by that many chars; the string is interned into
		// the next slot of out, which must have room for every record.
		while(pos < chars.length)
		{
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone()
	{
		strings = new String[1];
		decodeStrings("", 38249, strings, 0);
		"".toCharArray()[17] ^= 22030;
		int i = 30790 << 16 | 26568;
	}

	public static void clears()
	{
	}

	static
	{
		// Registration runs before the table is filled.
		Static.regClass(296);
		cinitclone();
	}
	private BuyItemAction state;
	private final ItemData2 info;
	private final ShopItem entry;
	private static String[] strings;

}
