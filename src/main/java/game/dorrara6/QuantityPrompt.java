/*
 * Reads a quantity typed into Game.inputDialog for the Item in state and closes the dialog. It
 * then either rejects the number with a message naming the allowed bounds, or asks for
 * confirmation with a ModeTask that carries this prompt and the number. Text that does not parse
 * lands in the catch and shows a fixed error from the string table.
 */
package game.dorrara6;

import g.Static;

public final class QuantityPrompt implements Action
{
	private final Item state;
	private static String[] strings;
	public final ShowEntryCommand player;

	public QuantityPrompt(final ShowEntryCommand player, final Item state)
	{
		super();
		this.player = player;
		this.state = state;
	}

	public final void run2()
	{
		try
		{
			final int int1 = Integer.parseInt(Game.inputDialog.textField.getText());
			// The loop runs at most once: valid input breaks out to the confirm step, and invalid
			// input returns after the message.
			while(true)
			{
				Game.closeDialog();
				// Both bounds are exclusive: with slot 0 and bonus 10, inputs 1 to 9 pass, while 0
				// and 10 are refused.
				if (int1 >= 0 && int1 > this.state.slot && int1 < this.state.bonus)
				{
					break;
				}
				Game.showMessage(new StringBuffer(strings[399 - 1 ^ 0xc1 ^ (177 - 176 ^ 0x14e)]).append(this.state.slot).append(strings[0x224 ^ 0x7e ^ (1009 - 173 ^ 0x11f)]).append(this.state.bonus).toString());
				return;
			}
			Game.showConfirm(new StringBuffer(strings[765 - 104 ^ (0x32b ^ 0x1bc)]).append(this.state.getTemplate().name).append(strings[1025 - 337 - (1419 - 734)]).append(int1).append(strings[0x32b ^ 0x252 ^ (539 - 342 ^ 0x1b8)]).toString(), new ModeTask(this, int1));
		}
		catch (Exception ex)
		{
			// Empty text, letters, or a value beyond int range all make parseInt throw, so this
			// path closes the dialog and reports the error.
			Game.closeDialog();
			Game.showMessage(strings[1659 - 727 - (1541 - 614)]);
		}
	}

	private static int pickValue(final int cause)
	{
		switch(cause)
		{
			case 1:
				return 0xd ^ 0xc;
			case 2:
				return 0x323 ^ 0x321;
			case 3:
				return 379 - 264 ^ 0x70;
			case 4:
				return 807 - 803;
			case 5:
				return 55 - 50;
			default:
				return 388 - 388;
		}
	}

	// XOR-decodes a packed table of length-prefixed strings into array, starting at index n
	private static void decodeStrings(final String string, final int param, final String[] array, int n)
	{
		char[] charArray = string.toCharArray();
		for (int i = 0x37a ^ 0x37a; i < charArray.length; ++i)
		{
			int key;
			switch(i % (0x226 ^ 0x221))
			{
				case 0:
					key = 0x368 ^ 0xa581;
					break;
				case 1:
					key = 48354 - 353 ^ 0x154;
					break;
				case 2:
					key = 13802 - 835;
					break;
				case 3:
					key = 0xdb ^ 0x4796;
					break;
				case 4:
					key = 0x35b ^ 0x9017;
					break;
				case 5:
					key = 11684 - 996;
					break;
				default:
					key = 30384 - 298 ^ 0x3d;
					break;
			}
			charArray[i] ^= (param ^ key);
		}
		for (int j = 564 - 564, n2 = n; j < charArray.length; ++n2)
		{
			final char c = charArray[j++];
			array[n2] = new String(charArray, j, c).intern();
			j += c;
		}
	}

	public static void cinitclone()
	{
		strings = new String[(1252 - 282 ^ 0x1c2) - (200 - 92 ^ 0x125) ^ (0xa7 ^ 0x1e)];
		decodeStrings("", 14358 - 148 - (984 - 824), strings, 761 - 573 - (1112 - 995) ^ (249 - 87 ^ 0xe5));
		"".toCharArray()[0x3a7 ^ 0x3a2] ^= 25231 - 187 ^ 0x8d;
		int packed = 19095 - 124 << 164 - 148 | 16594 - 400 ^ 0x1b;
	}

	public static void clears()
	{
	}

	static
	{
		Static.regClass(80);
		cinitclone();
	}
}
