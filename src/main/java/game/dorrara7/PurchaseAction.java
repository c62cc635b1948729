/*
 * Action that checks whether the session owner's player has reached requirement 1 in bonusTimer,
 * alerting if not, and otherwise asks for confirmation with a message naming that requirement. The
 * message pieces come from a three-entry table decoded during class initialisation.
 */
package game.dorrara7;

import h.Static;

public final class PurchaseAction implements Action
{
	public final CommandMenu session;

	public PurchaseAction(final CommandMenu session)
	{
		super();
		this.session = session;
	}

	public final void run3()
	{
		// A value equal to the requirement passes; only a smaller bonusTimer shows the alert.
		if ((this.session.owner.player.bonusTimer < this.session.owner.player.getRequirement(1)))
		{
			Game3.showAlert(PurchaseAction.strings[0]);
			return;
		}

		// getRequirement(1) is called again here, between strings[1] and strings[2]; both dialog
		// actions receive this object.
		Game3.showConfirm((new StringBuffer().append(PurchaseAction.strings[1])).append(this.session.owner.player.getRequirement(1)) .append(PurchaseAction.strings[2]) .append(GameAssets.defaultString) .toString(), new TimeSkipAction(this), new ResetTask(this));
	}

	private static int lookupLimit(int value)
	{
		switch (value)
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

	// XORs each char with a position-dependent mask, then splits the result into length-prefixed entries
	private static void decodeStringsC(final String encoded, int key, final String[] target, int offset)
	{
		char[] chars = encoded.toCharArray();
		for (int pos = 0; pos < chars.length; ++pos)
		{
			int mask;
			switch (pos % 7)
			{
				case 0:
					mask = 6873;
					break;
				case 1:
					mask = 4225;
					break;
				case 2:
					mask = 39246;
					break;
				case 3:
					mask = 59940;
					break;
				case 4:
					mask = 53030;
					break;
				case 5:
					mask = 63923;
					break;
				default:
					mask = 1099;
					break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		// Decoded entries land at offset, offset+1, and so on; here that means three slots
		// starting at 0.
		while (pos < chars.length)
		{
			char length = chars[pos++];
			target[index] = new String(chars, pos, length).intern();
			pos += length;
			++index;
		}
	}

	public static void cinitclone()
	{
		strings = new String[3];
		decodeStringsC("", 1049, strings, 0);
		"".toCharArray()[23] ^= 11371;
		int packed = 19384 << 16 | 3574;
	}

	private static String[] strings;

	public static void clears()
	{
	}

	/**
	 * Registers class 177 and builds strings, so all three entries exist before run3.
	 */
	static
	{
		Static.regClass(177);
		PurchaseAction.cinitclone();
	}
}
