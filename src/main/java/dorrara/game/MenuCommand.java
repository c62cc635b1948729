/*
 * Opens a two-entry menu whose labels come from this class's string table, wiring the first label
 * to OptionReset and the second to StartupTask, each built with this command. The static block
 * registers the class and builds the table once at class load, so perform can read both labels.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

final public class MenuCommand implements MenuAction {
	private static String[] strings;

	static {
		Static.regClass(293);
		cinitclone();
	}

	public MenuCommand(ShowItemMenuAction parent) {
	}

	@Override
	final public void perform() {
		Vector localVector = new Vector();
		// Order of addElement fixes menu order: strings[0] pairs with OptionReset, strings[1] with
		// StartupTask.
		localVector.addElement(new SceneElement(strings[0], new OptionReset(this)));
		localVector.addElement(new SceneElement(strings[1], new StartupTask(this)));
		Game.menu.open(localVector, 0);
	}

	private static int slotOrdinal(int value) {
		switch (value) {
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

	// Decodes a table of length-prefixed strings masked with a repeating 7-entry key.
	private static void decodeStrings(String data, int key, String[] target, int offset) {
		// Every char is XORed with key and the mask for its position mod 7; the same key and data
		// always give the same output.
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 19975;
				break;
			case 1:
				mask = 2492;
				break;
			case 2:
				mask = 36020;
				break;
			case 3:
				mask = 52420;
				break;
			case 4:
				mask = 26115;
				break;
			case 5:
				mask = 37205;
				break;
			default:
				mask = 1563;
				break;
			}
			chars[i] ^= key ^ mask;
		}
		int pos = 0;
		int slot = offset;
		// Each record is a length char then that many chars; records fill target one slot each
		// from offset, so a third record would overflow this two-slot array.
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	public static void cinitclone() {
		// Two slots because perform reads strings[0] and strings[1].
		strings = new String[2];
		decodeStrings("", 34939, strings, 0);
		"".toCharArray()[9] ^= 11353;
		int seed = 24609 << 16 | 19608;
	}

	public static void clears() {
	}
}
