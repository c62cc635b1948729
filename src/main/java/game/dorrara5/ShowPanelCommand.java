/*
 * Switches the shared MapScreen to the owning GameWorld, puts it in mode 2, and titles it with the
 * one message decoded during class initialization.
 */
package game.dorrara5;

import f.Static;

public final class ShowPanelCommand implements Action
{
	private GameWorld owner;
	private static String[] messages;

	static {
		Static.regClass(75);
		cinitclone();
	}

	public ShowPanelCommand(GameWorld owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		MapScreen.getInstance().switchTo(this.owner);
		MapScreen.getInstance().setMode((byte)2, false);
		MapScreen.getInstance().title = messages[0];
	}

	/**
	 * Returns values 1 to 5 as they are and maps everything else to 0.
	 */
	private static int codeFor(int level)
	{
		switch(level)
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
		default:
			return 0;
		}
	}

	// Each entry is stored as a length character followed by that many characters.
	private static void decodeStrings(String source, int key, String[] out, int outOffset)
	{
		char[] chars = source.toCharArray();
		for(int i = 0; i < chars.length; ++i)
		{
			// Starts from the key and XORs in one of seven class-specific constants chosen by i %
			// 7, so the mask repeats every seven characters.
			int mask = key;
			switch(i % 7)
			{
			case 0:
				mask ^= 10483;
				break;
			case 1:
				mask ^= 39962;
				break;
			case 2:
				mask ^= 61479;
				break;
			case 3:
				mask ^= 20098;
				break;
			case 4:
				mask ^= 20451;
				break;
			case 5:
				mask ^= 39069;
				break;
			default:
				mask ^= 35798;
				break;
			}
			chars[i] = (char)(chars[i] ^ mask);
		}
		int pos = 0;
		int index = outOffset;
		while(pos < chars.length)
		{
			int length = chars[pos++];
			// Entries are interned and stored from outOffset upward, one slot per length-prefixed
			// run.
			out[index++] = new String(chars, pos, length).intern();
			pos += length;
		}
	}

	public static void cinitclone()
	{
		messages = new String[1];
		decodeStrings("", 6420, messages, 0);
		int packed = 6438 << 16 | 12602;
	}

	public static void clears()
	{
	}
}
