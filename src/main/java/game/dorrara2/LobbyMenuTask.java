/*
 * Builds a menu of up to two entries when executed and shows it through Game.menuBar.showItems
 * with 3 as its second argument. The second entry is added only while Game.locked is false. Labels
 * come from a two-entry strings table filled during class initialization, after
 * Static.regClass(214), by decoding a key-masked, length-prefixed character sequence.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class LobbyMenuTask implements Command2 {

	public LobbyMenuTask(GameScreen owner) {
		this.owner = owner;
	}

	public final void execute() {
		Vector<Element> items = new Vector<Element>();
		items.addElement(new Element(strings[0], new UpdateTask4(this)));
		// When Game.locked is true the menu holds only the UpdateTask4 entry.
		if(!Game.locked)
			items.addElement(new Element(strings[1], new QueueUpdateCommand(this)));
		Game.menuBar.showItems(items, 3);
		// Game.pendingMenu is cleared only after the menu has been shown.
		Game.pendingMenu = null;
	}
	
	public final GameScreen owner;
	
	private static String strings[];
	static {
		Static.regClass(214);
		cinitclone();
	}

	public static void cinitclone() {
		strings = new String[2];
		decodeStrings(
			"",
			32433,
			strings,
			0
		);
		"".toCharArray()[0] ^= 20495;
		int mask = 12450 << 16 | 26248;
	}
	
	/**
	 * Returns 1 through 5 unchanged and 0 for anything else; 4 gives 4, and 7 gives 0.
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
		// toCharArray returns a new array, so encoded is never modified; an empty encoded leaves
		// target unchanged.
		char chars[] = encoded.toCharArray();
		// each char is XORed with the key and a mask that repeats every seven chars
		for(int pos = 0; pos < chars.length; ++pos) {
			int step = pos % 7;
			int mask;
			switch(step) {
			case 0:
				mask = 17212;
				break;
			case 1:
				mask = 2383;
				break;
			case 2:
				mask = 37792;
				break;
			case 3:
				mask = 14608;
				break;
			case 4:
				mask = 7801;
				break;
			case 5:
				mask = 37100;
				break;
			default:
				mask = 48149;
				break;
			}
			chars[pos] ^= contentKey ^ mask;
		}
		// entries are stored as a length char followed by that many chars
		int pos = 0;
		int slot = arrayOffset;
		while(pos < chars.length) {
			// A length char of 0 yields an empty string. A length that runs past the end of chars
			// makes the String constructor throw.
			int length = chars[pos++];
			target[slot++] = new String(chars, pos, length).intern();
			pos += length;
		}
	}
	
	public static void clears() {
	}
}
