/*
 * Reads a number from Game.inputBox and checks it against the bounds held by a Unit. When it is
 * out of range it reports those bounds; otherwise it asks for confirmation with a UnitTask that
 * carries the amount. The prompt is cleared before either message. Six message strings are decoded
 * during class initialization, after Static.regClass(213).
 */
package game.dorrara2;

import c.Static;

public final class SlotInputTask implements Command2
{
	public final DialogAction2 owner;

	private final Unit range;

	public SlotInputTask(DialogAction2 owner, Unit range)
	{
		this.owner = owner;
		this.range = range;
	}

	public final void execute()
	{
		try
		{
			int amount = Integer.parseInt(Game.inputBox.input.getText());
			Game.clearPrompt();
			// An amount is accepted only when range.amount < amount < range.duration; bounds 0 and
			// 5 accept 1 through 4.
			if(amount < 0 || amount <= range.amount || amount >= range.duration)
			{
				Game.showMessage((new StringBuffer(strings[0])).append(range.amount).append(strings[1]).append(range.duration).toString());
			} else
			{
				Game.showPrompt((new StringBuffer(strings[2])).append(range.getTemplate().name).append(strings[3]).append(amount).append(strings[4]).toString(), new UnitTask(this, amount));
			}
		}
		catch(Exception exception)
		{
			// Reached by any exception, such as NumberFormatException from empty or non-numeric
			// text, and shows strings[5].
			Game.clearPrompt();
			Game.showMessage(strings[5]);
		}
	}
	
	/**
	 * Returns 1 through 5 unchanged and 0 for every other value.
	 */
	private static int decodeSwitchValue(int value) {
		int result = 0;
		switch(value) {
		case 1:
			result = 1;
			break;
		case 2:
			result = 2;
			break;
		case 3:
			result = 3;
			break;
		case 4:
			result = 4;
			break;
		case 5:
			result = 5;
			break;
		}
		return result;
	}
	
	private static String strings[];
	static {
		Static.regClass(213);
		cinitclone();
	}

	public static void cinitclone() {
		strings = new String[6];
		decodeStrings(
			"",
			21834,
			strings,
			0
		);
		"".toCharArray()[2] ^= 22543;
		int mask = 9976 << 16 | 28363;
	}
	
	private static void decodeStrings(
		String encoded,
		int contentKey,
		String target[],
		int arrayOffset
	) {
		// An empty encoded writes nothing to target; a non-empty one must decode to at most six
		// entries.
		char chars[] = encoded.toCharArray();
		// each char is XORed with the key and a mask that repeats every seven chars
		for(int pos = 0; pos < chars.length; ++pos) {
			int step = pos % 7;
			int mask;
			switch(step) {
			case 0:
				mask = 8920;
				break;
			case 1:
				mask = 12959;
				break;
			case 2:
				mask = 7800;
				break;
			case 3:
				mask = 52650;
				break;
			case 4:
				mask = 57186;
				break;
			case 5:
				mask = 51212;
				break;
			default:
				mask = 14226;
				break;
			}
			chars[pos] ^= contentKey ^ mask;
		}
		// entries are stored as a length char followed by that many chars
		int pos = 0;
		int slot = arrayOffset;
		while(pos < chars.length) {
			int length = chars[pos++];
			target[slot++] = new String(chars, pos, length).intern();
			pos += length;
		}
	}
	
	public static void clears() {
	}
}
