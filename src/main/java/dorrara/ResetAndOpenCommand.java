package dorrara;

import unnamed.Static;

public final class ResetAndOpenCommand implements Action
{
	private GameScreen screen;

	static
	{
		Static.regClass(310);
		cinitclone();
	}

	public ResetAndOpenCommand(GameScreen screen)
	{
		this.screen = screen;
	}

	public final void run5()
	{
		GameScreen.actionStep = 1;

		Game.resetScreen();

		screen.addMessage(new KeyedName(
				"",
				strings[0]));
	}

	/**
	 * The strings array.
	 */
	private static String[] strings;


	private static int lookupValue(int key)
	{
		switch (key)
		{
			case 1:  return 1;
			case 3:  return 3;
			case 4:  return 4;
			case 5:  return 5;
			case 2:  return 2;
			default: return 0;
		}
	}

	/**
	 * @param str the string to decode
	 * @param initial_subkey the initial value of the subkey
	 * @param dst the destination array
	 * @param len the index of the first slot in dst to fill
	 */
	private static void decodeStrings(String str, int initial_subkey, String[] dst, int len)
	{
		int i, j;
		int subkey;
		char[] data = str.toCharArray();

		for (i = 0; i < data.length; i++)
		{
			switch (i % 7)
			{
				case 0:  subkey = 50557; break;
				case 1:  subkey = 14893; break;
				case 2:  subkey = 44840; break;
				case 3:  subkey = 11031; break;
				case 4:  subkey = 3861; break;
				case 5:  subkey = 21263; break;
				default: subkey = 3280;
			}
			data[i] ^= (initial_subkey ^ subkey);
		}
		i = 0;
		j = len;
		while (i < data.length)
		{
			int _len = (int)data[i++];
			dst[j++] = new String(data, i, _len).intern();
			i += _len;
		}
	}

	/**
	 * Called when the static 
	 * member fields should be initialized.
	 */
	public static void cinitclone()
	{
		strings = new String[1];
		decodeStrings("", 24863, strings, 0);
		"".toCharArray()[11] ^= 8901;
		int i = 10349 << 16 | 32698;
	}

	public static void clears()
	{
	}
}
