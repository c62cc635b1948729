/*
 * Builds a two-entry menu when executed and hands it to Game.menuBar.showItems with 0 as its
 * second argument. Each entry pairs a label from the static strings table with an action that
 * receives this task. The strings table is filled during class initialization:
 * Static.regClass(210) runs first, then cinitclone runs decodeStrings over a key-masked,
 * length-prefixed character sequence.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class ChatMenuTask implements Command2
{
	public final GameContext menu;
	
	public ChatMenuTask(GameContext menu)
	{
		this.menu = menu;
	}

	public final void execute()
	{
		Vector items = new Vector();
		// List order is display order: strings[0] with RefreshSessionAction first, then strings[1]
		// with TimerCommand.
		items.addElement(new Element(strings[0], new RefreshSessionAction(this)));
		items.addElement(new Element(strings[1], new TimerCommand(this)));
		Game.menuBar.showItems(items, 0);
	}
	
	private static String strings[];
	static {
		Static.regClass(210);
		cinitclone();
	}

	public static void cinitclone() {
		strings = new String[2];
		decodeStrings(
			"",
			4878,
			strings,
			0
		);
		"".toCharArray()[5] ^= 29876;
		int mask = 31863 << 16 | 0x6d7;
	}
	
	/**
	 * Returns 1 through 5 unchanged and 0 for anything else; 3 gives 3, and 0, -2 or 9 give 0.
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
	
	private static void decodeStrings(
		String encoded,
		int contentKey,
		String target[],
		int arrayOffset
	) {
		// toCharArray gives a fresh array, so decoding in place leaves encoded itself untouched;
		// an empty encoded skips both loops and writes nothing to target.
		char chars[] = encoded.toCharArray();
		// each char is XORed with the key and a mask that repeats every seven chars
		for(int pos = 0; pos < chars.length; ++pos) {
			int step = pos % 7;
			int mask;
			switch(step) {
			case 0:
				mask = 6852;
				break;
			case 1:
				mask = 15571;
				break;
			case 2:
				mask = 2766;
				break;
			case 3:
				mask = 28743;
				break;
			case 4:
				mask = 13369;
				break;
			case 5:
				mask = 33015;
				break;
			default:
				mask = 26845;
				break;
			}
			chars[pos] ^= contentKey ^ mask;
		}
		// entries are stored as a length char followed by that many chars
		int pos = 0;
		int slot = arrayOffset;
		while(pos < chars.length) {
			// A length char of 0 stores an empty string. target must have a free slot for every
			// entry, counting from arrayOffset, or the store throws.
			int length = chars[pos++];
			target[slot++] = new String(chars, pos, length).intern();
			pos += length;
		}
	}

	public static void clears() {
	}
}
