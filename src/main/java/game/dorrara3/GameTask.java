/*
 * Action that starts a Session2 unless TileMap.currentLevel is 0, 201, 70 or 80, in which case it
 * shows the first entry of the string table instead. The static block registers the class and
 * fills that table before any instance can run.
 */
package game.dorrara3;

import d.Static;

public final class GameTask implements Action
{

	static
	{
		Static.regClass(218);
		cinitclone();
	}

	public GameTask(Session2 session2)
	{
		target = session2;
	}

	public final void execute()
	{
		// Any other level value, including negative ones, goes on to validateAndStart.
		if(TileMap.currentLevel != 0 && TileMap.currentLevel != 201 && TileMap.currentLevel != 70 && TileMap.currentLevel != 80)
		{
			Session2.validateAndStart(target);
		} else
		{
			Game2.showText(strings[0]);
		}
	}

	private Session2 target;
	private static String strings[];

	private static int mapCode(int i)
	{
		switch(i)
		{
		default:
			return 0;

		case 3:
			return 3;

		case 1:
			return 1;

		case 2:
			return 2;

		case 4:
			return 4;

		case 5:
			return 5;
		}
	}

	// XOR-decodes a packed table: each entry is a length char followed by that many chars.
	private static void decodeStrings(String s, int i, String as[], int j)
	{
		char ac[] = s.toCharArray();
		// Each char's key comes from its position modulo 7 combined with the seed i, so the same
		// input decodes differently under another seed.
		for(int k = 0; k < ac.length; k++)
		{
			switch(k % 7)
			{
			case 0:
				ac[k] ^= i ^ 11147;
				break;

			case 1:
				ac[k] ^= i ^ 10466;
				break;

			case 2:
				ac[k] ^= i ^ 15292;
				break;

			case 3:
				ac[k] ^= i ^ 21662;
				break;

			case 4:
				ac[k] ^= i ^ 40915;
				break;

			case 5:
				ac[k] ^= i ^ 53490;
				break;

			default:
				ac[k] ^= i ^ 46585;
				break;
			}
		}

		int k = 0;
		int l = j;
		// Entries fill as[j], as[j+1] and onward, and interning makes equal texts share one
		// instance.
		for(; k < ac.length; l++)
		{
			char c = ac[k];
			k++;
			as[l] = new String(ac, k, c).intern();
			k += c;
		}

	}

	public static void cinitclone()
	{
		strings = new String[1];
		decodeStrings("", 47984, strings, 0);
		"".toCharArray()[0] ^= 2972;
		int i = 11962 << 16 | 19182;
	}

	public static void clears()
	{
	}

}
