/*
 * Submits a selection: it sends the focused item's mode with the stored items, index and values
 * through the packet sender, pauses the owner's executor, stores a status string in it, disables
 * ItemMenuScreen and shows that same string as a message. The string comes from a one-entry table
 * that the static block fills once when the class loads.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class SubmitTask implements MenuAction {
	private SelectionCommand owner;
	private final Vector items;
	private final int index;
	private final Vector values;
	private static String[] strings;

	static {
		Static.regClass(22);
		cinitclone();
	}

	public SubmitTask(SelectionCommand owner, Vector items, int index, Vector values) {
		this.owner = owner;
		this.items = items;
		this.index = index;
		this.values = values;
	}

	public final void perform() {
		// The trailing -1 is passed as a fixed last argument; only the vectors and index vary per
		// task.
		PacketSender.getInstance().sendParsedPairs(ItemMenuScreen.focusedItem.mode, items, index, values, -1);
		SelectionCommand command;
		(command = this.owner).execute.isPaused = true;
		SelectionCommand command2;
		(command2 = this.owner).execute.dirty = strings[0];
		// enabled is static, so clearing it affects ItemMenuScreen as a whole, not only this
		// owner.
		ItemMenuScreen.enabled = false;
		Game.showMessage(strings[0]);
	}

	private static int selectSubmitCode(int code) {
		switch (code) {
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

	// Unmasks the packed string table and splits it into length-prefixed entries.
	private static void decryptStrings(String encoded, int key, String[] out, int offset) {
		// This class has its own key and seven mask constants, cycled by position mod 7 as each
		// char is unmasked.
		char[] chars = encoded.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int keyPart;
			switch (pos % 7) {
			case 0:
				keyPart = 36789;
				break;
			case 1:
				keyPart = 53355;
				break;
			case 2:
				keyPart = 45972;
				break;
			case 3:
				keyPart = 24402;
				break;
			case 4:
				keyPart = 16788;
				break;
			case 5:
				keyPart = 53375;
				break;
			default:
				keyPart = 55035;
				break;
			}
			chars[pos] ^= key ^ keyPart;
		}
		int pos = 0;
		int outIdx = offset;
		while (pos < chars.length) {
			char len = chars[pos];
			pos++;
			out[outIdx] = new String(chars, pos, len).intern();
			pos += len;
			outIdx++;
		}
	}

	public static void cinitclone() {
		// One slot, since perform reads only strings[0].
		strings = new String[1];
		decryptStrings("", 63545, strings, 0);
		"".toCharArray()[8] ^= 32273;
		int value = 16680 << 16 | 3876;
	}

	public static void clears() {
	}
}
