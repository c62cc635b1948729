/*
 * An Action that, when run, asks the player to confirm through Game.showConfirm, passing a
 * DelayedAction built from this action and the stored level as the follow-up. The prompt text is
 * the first entry of the static str table, which the static initializer fills by calling
 * cinitclone right after registering the class with Static.
 */
package game.dorrara6;

import g.Static;

public final class PreloadAction implements Action {

	public final GameScreen3 manager;
	private final int level;
	private static String label;
	private static String str[];

	static 
	{
		Static.regClass(231);
		cinitclone();
	}

	public PreloadAction(GameScreen3 b1, int forceThread)
	{
		manager = b1;
		level = forceThread;
	}

	public void run2()
	{
		Game.showConfirm(str[0], new DelayedAction(this, level));
	}

	public void preload()
	{
		// Builds the same DelayedAction as run2 but keeps no reference to it and shows no prompt.
		new DelayedAction(this, level);
	}

	private static int boundedIndex(int k)
	{
		switch(k)
		{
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

	// XOR-decodes the packed table; each entry is prefixed by its length
	private static void decode(String s, int i, String as[], int j)
	{
		char ac[] = s.toCharArray();
		for(int k = 0; k < ac.length; k++)
		{
			int mask;
			switch(k % 7)
			{
			case 0:
				mask = 34685;
				break;

			case 1:
				mask = 492;
				break;

			case 2:
				mask = 11492;
				break;

			case 3:
				mask = 44982;
				break;

			case 4:
				mask = 30450;
				break;

			case 5:
				mask = 36164;
				break;

			default:
				mask = 33142;
				break;
			}
			// The mask repeats every seven characters and is combined with the caller's key i, so
			// the same input gives different output for each key.
			ac[k] ^= i ^ mask;
		}

		int l = 0;
		// Each entry's first char is its length c; the next c chars become the string at slot i1,
		// and l then skips past them, so entries fill the array from index j onward.
		for(int i1 = j; l < ac.length; i1++)
		{
			char c = ac[l++];
			as[i1] = (new String(ac, l, c)).intern();
			l += c;
		}

	}

	public static void cinitclone()
	{
		str = new String[1];
		decode("", 57941, str, 0);
		char ac[] = "".toCharArray();
		ac[12] ^= 23745;
		int packed = (23595 << 16) | 15372;
		// label keeps the same text as str[0].
		label = str[0];
	}

	public static void clears()
	{
	}
}
