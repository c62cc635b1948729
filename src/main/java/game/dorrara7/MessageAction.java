/*
 * Draws a tooltip for one inventory slot, placed at that slot's cell in a grid of 18-pixel cells
 * that is owner.columns wide. An entry with an empty label draws nothing. Mode 0 shows text and
 * kind, joined by strings[0], above the label. Any other mode shows text, then the label, then a
 * line with the minutes left. The static block fills the string table before any run.
 */
package game.dorrara7;

import h.Static;

public final class MessageAction implements Command2
{
	private GameContext owner;
	private final DrawableEntry text;
	/**
	 * Slot index within the owner's grid; it sets the draw position.
	 */
	private final int slot;
	private static String[] strings;
	
	static
	{
		Static.regClass(108);
		cinitclone();
	}

	public MessageAction(GameContext _owner, DrawableEntry _info, int _slot)
	{
		owner = _owner;
		text = _info;
		slot = _slot;
	}
	public final void run3()
	{
		// An empty label means no tooltip at all, whatever the other fields hold.
		if (text.label.equals(""))
		{
			return;
		}
		if (text.mode == 0)
		{
			// The position comes from the slot: with 5 columns, slot 7 lands at x 36, y 18.
			GameContext.drawText(owner, new StringBuffer().append(ItemInfo5.joinLines(new StringBuffer().append(text.text).append(strings[0]).append(text.kind).toString(), strings[1])).append(ItemInfo5.joinLines(text.label, strings[1])).toString(), slot % owner.columns * 18, slot / owner.columns * 18);
			return;
		}
		// index is read as a total in minutes. With index 30 and 12.5 minutes elapsed since
		// timestamp, the integer division gives 12, so 18 is shown; nothing clamps the result at
		// zero.
		long minutesLeft = text.index - (System.currentTimeMillis() - text.timestamp) / 60000L;
		GameContext.drawText(owner, new StringBuffer().append(ItemInfo5.joinLines(text.text, strings[1])).append(ItemInfo5.joinLines(text.label, strings[1])).append(ItemInfo5.joinLines(new StringBuffer(strings[2]).append(minutesLeft).append(strings[3]).toString(), strings[1])).toString(), slot % owner.columns * 18, slot / owner.columns * 18);
	}
	/**
	 * Identity for 1 to 5, 0 otherwise.
	 */
	private static int messageSwitchValue(int ini)
	{
		switch(ini)
		{
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
	// Unmasks the packed table: each entry is a length char followed by that many chars
	private static void decodeStrings(String masked, int key, String[] dest, int destIndex)
	{
		char[] buffer = masked.toCharArray();
		for (int i = 0; i < buffer.length; i++)
		{
			int mixed;
			switch (i % 7)
			{
				case 0: mixed = 17455; break;
				case 1: mixed = 52520; break;
				case 2: mixed = 24587; break;
				case 3: mixed = 49555; break;
				case 4: mixed = 47591; break;
				case 5: mixed = 34570; break;
				default: mixed = 25696; break;
			}
			buffer[i] = (char) (buffer[i] ^ (key ^ mixed));
		}
		int position = 0;
		int slot = destIndex;
		while (position < buffer.length)
		{
			int length = buffer[position++];
			dest[slot++] = new String(buffer, position, length).intern();
			position += length;
		}
	}
	public static void cinitclone()
	{
		strings = new String[4];
		decodeStrings("", 11080, strings, 0);
		"".toCharArray()[3] ^= 13628;
		int XorNot = 0x682B4C36;
	}
	public static void clears()
	{
	}
}
