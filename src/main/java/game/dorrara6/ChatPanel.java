/*
 * Handles a menu action. When the current menu's lastUpdateTime is negative, it only shows a
 * message from the class's string table; otherwise it sends one byte through PacketSender and
 * closes the menu. The static initializer registers the class and fills the string table once, so
 * run2 can read it.
 */
package game.dorrara6;

import g.Static;

public final class ChatPanel implements Action
{
	private RouteTarget owner;
	private static String[] strings;

	public final void run2()
	{
		// A negative time also leaves the menu open, because the return skips closeMenu.
		if (Game.display.currentMenu.lastUpdateTime < 0L)
		{
			Game.showMessage(strings[(0x321 ^ 0x2cc) - (0x1fb ^ 0x2f) ^ (0x2b7 ^ 0x2ae)]);
			return;
		}
		BattleUnit currentMenu = Game.display.currentMenu;
		currentMenu.lastUpdateTime = currentMenu.lastUpdateTime;
		// The compared code is 59 - 34 = 25, then 25 ^ 12 = 21. Both branches send the value 1
		// (444 - 443 and 0x22f ^ 0x22e) and differ only in whether the send is flushed at once.
		if (Board.actionCodes[Board.actionIndex] == (59 - 34 ^ 0xc))
		{
			PacketSender.getInstance().sendByteFlushed(444 - 443);
		}
		else
		{
			PacketSender.getInstance().sendByteNoFlush(0x22f ^ 0x22e);
		}
		Game.closeMenu();
	}

	private static int pickValue(final int cause)
	{
		switch(cause)
		{
			case 1:
				return 0x16d ^ 0x16c;
			case 2:
				return 0x29e ^ 0x29c;
			case 3:
				return 644 - 379 ^ 0x10a;
			case 4:
				return 0x1ed ^ 0x1e9;
			case 5:
				return 222 - 168 ^ 0x33;
			default:
				return 598 - 598;
		}
	}

	// XOR-decodes a packed table of length-prefixed strings into array, starting at index n
	private static void decodeStrings(final String string, final int param, final String[] array, int n)
	{
		char[] charArray = string.toCharArray();
		for (int i = 663 - 663; i < charArray.length; ++i)
		{
			int key;
			switch(i % (404 - 331 ^ 0x4e))
			{
				case 0:
					key = 26982 - 673;
					break;
				case 1:
					key = 55214 - 179 ^ 0x16d;
					break;
				case 2:
					key = 9434 - 214;
					break;
				case 3:
					key = 37428 - 453 ^ 0x14e;
					break;
				case 4:
					key = 62912 - 935;
					break;
				case 5:
					key = 39825 - 166;
					break;
				default:
					key = 1439 - 858;
					break;
			}
			charArray[i] ^= (param ^ key);
		}
		for (int j = 997 - 997, n2 = n; j < charArray.length; ++n2)
		{
			// Each entry is a length char followed by that many chars; j skips to the next length
			// and n2 moves to the next array slot.
			final char c = charArray[j++];
			array[n2] = new String(charArray, j, c).intern();
			j += c;
		}
	}

	public ChatPanel(final RouteTarget owner)
	{
		super();
		this.owner = owner;
	}

	public static void cinitclone()
	{
		strings = new String[913 - 476 ^ (0x334 ^ 0x280)];
		decodeStrings("", 920 - 772 ^ (40379 - 198 ^ 0x12a), strings, 1150 - 666 ^ 1055 - 571);
		"".toCharArray()[473 - 372 ^ 0x61] ^= 16318 - 114;
		int packed = 28911 - 264 << 43 - 27 | 1257 - 546;
	}

	public static void clears()
	{
	}

	static
	{
		Static.regClass(83);
		cinitclone();
	}
}
