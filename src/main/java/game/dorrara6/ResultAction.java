/*
 * An Action that checks the player's reward slot 20 before submitting. If that count is zero or
 * less it shows the first decoded message; otherwise it submits through the controller's network
 * and closes the menu. The str table is filled once by the static initializer, after the class is
 * registered with Static.
 */
package game.dorrara6;

import g.Static;

public final class ResultAction implements Action {

	private MapScreen controller;
	private static String str[];

	static 
	{
		Static.regClass(230);
		cinitclone();
	}

	public ResultAction(MapScreen vinhietController)
	{
		controller = vinhietController;
	}

	public void run2()
	{
		// Zero and negative counts both take the message branch; only a positive count goes on to
		// submit.
		if (controller.player.rewardIds[20] <= 0)
		{
			Game.showMessage(str[0]);
		} else
		{
			controller.network.submit();
			Game.closeMenu();
		}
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
				mask = 8367;
				break;

			case 1:
				mask = 29281;
				break;

			case 2:
				mask = 20685;
				break;

			case 3:
				mask = 47722;
				break;

			case 4:
				mask = 63999;
				break;

			case 5:
				mask = 35449;
				break;

			default:
				mask = 734;
				break;
			}
			// Each char is XORed with both the key and a mask that depends on its position modulo
			// 7.
			ac[k] ^= i ^ mask;
		}

		int l = 0;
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
		decode("", 32838, str, 0);
		char ac[] = "".toCharArray();
		ac[11] ^= 27421;
		int packed = (28563 << 16) | 26052;
	}

	public static void clears()
	{
	}
}
