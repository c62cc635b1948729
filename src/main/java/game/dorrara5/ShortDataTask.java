package game.dorrara5;

import f.Static;

public final class ShortDataTask implements Action
{
	private final short[] arr;
	private final int n;
	public final GameWorld controller;

	static
	{
		Static.regClass(307);
		cinitclone();
	}

	public ShortDataTask(GameWorld controller, short[] arr, int n)
	{
		this.controller = controller;
		this.arr = arr;
		this.n = n;
	}

	public final void execute()
	{
	    Game.context.open(
	    		strings[0],
	            new ActionTrigger(this, arr, n), 
	            0,
	            25,
	            true);

		Game.loaded = Game.context;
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
			case 2:  return 2;
			case 3:  return 3;
			case 4:  return 4;
			case 5:  return 5;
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
				case 0:  subkey = 16488; break;
				case 1:  subkey = 53779; break;
				case 2:  subkey = 39318; break;
				case 3:  subkey = 25408; break;
				case 4:  subkey = 25071; break;
				case 5:  subkey = 64440; break;
				default: subkey = 39381;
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
		decodeStrings("", 4826, strings, 0);
		int i = 12560 << 16 | 22534;
	}

	public static void clears()
	{
	}
}
