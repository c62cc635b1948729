/*
 * Carries out a confirmed purchase. It looks for an item entry on the tile whose hp matches the
 * template and adds the amount to that entry's height, or appends a new entry if none matches.
 * Then it deducts attack*amount from gold (rarity 0) or coins (any other rarity) and shows an
 * alert. It relies on the BuyPrompt that built it for the balance check.
 */
package dorrara;

import unnamed.Static;

public final class PurchaseAction implements Action
{

	public PurchaseAction(BuyPrompt prompt, CharacterStats template, int maxStack, int amount, CharacterStats good)
	{
		this.prompt = prompt;
		this.template = template;
		this.maxStack = maxStack;
		this.amount = amount;
		this.good = good;
	}

	public final void run5()
	{
		boolean found = false;
		// The size is read once; this is consistent because the list is not changed inside the
		// loop before the break.
		for(int i = 0, size = prompt.grid.tile.items.size(); i < size; i++)
		{
			CharacterStats entry = (CharacterStats)prompt.grid.tile.items.elementAt(i);
			// hp serves as the key that identifies the same kind of item.
			if(entry.hp != template.hp)
			{
				continue;
			}
			// a stack may not grow past 300
			if((maxStack + entry.height + amount) > 300)
			{
				// Returning here leaves the stack unchanged and charges nothing.
				Game.alert(strings[0x65 ^ 0x1d7 ^ (852 - 424 ^ 0x1e)]);
				return;
			}
			entry.height += amount;
			// Breaking here means only the first matching entry grows.
			found = !false;
			break;
		}

		if(!found)
		{
			CharacterStats entry = new CharacterStats();
			entry.hp = template.hp;
			// The new entry's height is the low 16 bits of amount, and this path does not apply
			// the 300 check.
			entry.height = (short) amount;
			prompt.grid.tile.items.addElement(entry);
		}

		// The balance is not re-checked here; this relies on BuyPrompt having checked it before
		// opening the prompt.
		if(good.rarity == 0)
		{
			Game.session.player.gold -= good.attack * amount;
		} else
		{
			Game.session.player.coins -= good.attack * amount;
		}
		Game.alert(strings[0x123 ^ 0xff ^ (0x1d2 ^ 0xf)]);
	}

	private BuyPrompt prompt;
	private final CharacterStats template;
	private final int maxStack;
	private final int amount;
	private final CharacterStats good;
	private static String strings[];

	static
	{
		// Registers the class under id 28 before the strings table is filled.
		Static.regClass(28);
		cinitclone();
	}














	/**
	 * Returns 1 through 5 unchanged and 0 for anything else.
	 */
	private static int caseValue(int i)
	{
		switch(i)
		{
			default:
				return 646 - 184 ^ 0x1ce;

			case 1: // '\001'
				return 316 - 315;

			case 2: // '\002'
				return 316 - 314;

			case 3: // '\003'
				return 328 - 76 ^ 0xff;

			case 4: // '\004'
				return 819 - 815;

			case 5: // '\005'
				return 178 - 173;
		}
	}

	// XOR-decodes a packed table of length-prefixed strings into s2, starting at index d
	private static void decodeStrings(String s, int key, String s2[], int d)
	{
		char enc[] = s.toCharArray();
		for(int h = 230 - 230; h < enc.length; h++)
		{
			int i1;
			// The position mod 7 selects the mask, and position 6 uses the default value.
			switch(h % (0x30a ^ 0x30d))
			{
			default:
				i1 = 44488 - 285 ^ 0x13e;
				break;

			case 0: // '\0'
				i1 = 62982 - 419 ^ 0x4c;
				break;

			case 1: // '\001'
				i1 = 17374 - 456 ^ 0xa3;
				break;

			case 2: // '\002'
				i1 = 0x2d6 ^ 0x926e;
				break;

			case 3: // '\003'
				i1 = 0x13 ^ 0x1d54;
				break;

			case 4: // '\004'
				i1 = 8226 - 976;
				break;

			case 5: // '\005'
				i1 = 17276 - 543;
				break;
			}
			enc[h] ^= key ^ i1;
		}

		int ofs = 668 - 668;
		int n = d;
		while(ofs < enc.length) 
		{
			int ln = enc[ofs++];
			s2[n] = new String(enc, ofs, ln).intern();
			ofs += ln;
			n++;
		}
	}

	public static void cinitclone()
	{
		strings = new String[926 - 576 - (754 - 428) ^ (465 - 185 ^ 0x102)];
		decodeStrings("", 11368 - 97 - (919 - 157), strings, (775 - 465 ^ 0x1f0) - (267 - 118 ^ 0xb3) ^ (0x2e6 ^ 0x246));
		"".toCharArray()[753 - 748] ^= 0x1ba ^ 0x1c49;
		int i = 9601 - 201 << (752 - 450 ^ 0x13e) | 0x116 ^ 0x6a67;
	}

	public static void clears()
	{
	}

}
