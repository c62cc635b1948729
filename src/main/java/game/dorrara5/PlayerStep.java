/*
 * Removes the selected entry from a command list. It sends the selected Actor2's name, then drops
 * the item and its label at the shared ScrollList2.getInstance index. It then moves the selection
 * up one, relays the list, recomputes the scroll limit and shows a message from stringTable.
 */
package game.dorrara5;

import f.Static;

public final class PlayerStep implements Action {

	private EmptyListAction target;
	private static String[] stringTable;

	static {
		Static.regClass(15);
		cinitclone();
	}

	public PlayerStep(EmptyListAction commandListAction) {
		target = commandListAction;
	}

	public final void execute() {
		MessageSender.getInstance().sendStringNoFlush(
				((Actor2) target.list.items.elementAt(ScrollList2.getInstance)).name);
		target.list.items.removeElementAt(ScrollList2.getInstance);
		target.list.labels.removeElementAt(ScrollList2.getInstance);
		// Stepping back keeps the selection on a remaining entry: removing index 2 of three leaves
		// index 1, and index 0 stays at 0.
		ScrollList2.getInstance -= 1;
		if (ScrollList2.getInstance < 0) {
			ScrollList2.getInstance = 0;
		}
		ScrollList2.relayout(target.list);
		// The scroll limit is content height minus (list height - 32), floored at 0. For example,
		// 5 items of height 20 in a 100 px list give 100 - 68 = 32.
		ScrollList2.maxScroll = target.list.items.size()
				* ScrollList2.getItemHeight(target.list)
				- (ScrollList2.getListHeight(target.list) - 32);
		if (ScrollList2.maxScroll < 0) {
			ScrollList2.maxScroll = 0;
		}
		Game.showMessage(stringTable[0]);
	}

	private static int scoreForIndex(int i) {
		switch (i) {
		case 5:
			return 5;
		case 4:
			return 4;
		case 3:
			return 3;
		case 2:
			return 2;
		case 1:
			return 1;
		default:
			return 0;
		}
	}

	// XOR-decodes the data, then splits it into length-prefixed strings stored from dst[idx]
	private static void decodeStrings(String data, int seed, String[] dst,
			int idx) {
		char[] buf = data.toCharArray();
		for (int i = 0; i < buf.length; i++) {
			int key;
			switch (i % 7) {
			case 6:
				key = 60721;
				break;
			case 4:
				key = 12246;
				break;
			case 1:
				key = 53643;
				break;
			case 0:
				key = 11499;
				break;
			case 2:
				key = 35734;
				break;
			case 3:
				key = 42173;
				break;
			default:
				key = 22643;
				break;
			}
			buf[i] ^= seed ^ key;
		}
		seed = 0;
		int out = idx;
		while (seed < buf.length) {
			int len = buf[seed++];
			dst[out++] = new String(buf, seed, len).intern();
			seed += len;
		}
	}

	public static void cinitclone() {
		stringTable = new String[1];
		decodeStrings("",
				27831, stringTable, 0);
		char[] a = ""
				.toCharArray();
		int x = 14765 << 16 | 1154;
	}

	public static void clears() {
	}

}
