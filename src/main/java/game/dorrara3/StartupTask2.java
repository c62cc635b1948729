/*
 * Action that clears Game2.flag and saves byte 0 in SaveStore under the first entry of the string
 * table. The constructor ignores its argument. The static block registers the class and builds the
 * table before any instance exists.
 */
package game.dorrara3;

import d.Static;

public final class StartupTask2 implements Action
{

	static
	{
		Static.regClass(219);
		cinitclone();
	}

	public StartupTask2(BuildMenuAction buildmenuaction)
	{
	}

	public final void execute()
	{
		Game2.flag = false;
		// This depends on strings[0] from the static initializer, which the JVM runs before the
		// constructor.
		SaveStore.saveByte(strings[0], 0);
	}

	private static int selectCode(int i)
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
		// Each char is XORed with the seed and one of seven constants chosen by its position
		// modulo 7.
		for(int k = 0; k < ac.length; k++)
		{
			switch(k % 7)
			{
			case 0:
				ac[k] ^= i ^ 57525;
				break;

			case 1:
				ac[k] ^= i ^ 25655;
				break;

			case 2:
				ac[k] ^= i ^ 43515;
				break;

			case 3:
				ac[k] ^= i ^ 10116;
				break;

			case 4:
				ac[k] ^= i ^ 17664;
				break;

			case 5:
				ac[k] ^= i ^ 29977;
				break;

			default:
				ac[k] ^= i ^ 24257;
				break;
			}
		}

		int k = 0;
		int l = j;
		// Entries go into as[j] and onward. k jumps past each length char and its run of chars.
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
		decodeStrings("", 34806, strings, 0);
		"".toCharArray()[0] ^= 21410;
		int i = 26602 << 16 | 25226;
	}

	public static void clears()
	{
	}

	private static String strings[];

}
