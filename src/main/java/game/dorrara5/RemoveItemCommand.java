/*
 * Discards one pickup as an Action. It sends the item's kind with a zero byte through the
 * MessageSender singleton, shows a message, then removes the entry at the stored index from the
 * Board2's pickups Vector. The index is fixed at construction, so it must still point at the same
 * entry when execute runs.
 */
package game.dorrara5;

import f.Static;

public final class RemoveItemCommand implements Action {

	private Board2 list;
	private final ItemRecord item;
	private final int index;
	private static String[] strings;

	static {
		Static.regClass(45);
		cinitclone();
	}

	public RemoveItemCommand(Board2 list, ItemRecord item, int index) {
		this.list = list;
		this.item = item;
		this.index = index;
	}

	public final void execute() {
		// The send happens before the local removal, so if it throws, the list is left unchanged.
		MessageSender.getInstance().sendShortByteFlushD(this.item.kind, (byte) 0);
		Game.showMessage(strings[0], true);
		this.list.pickups.removeElementAt(this.index);
	}

	private static int mapCode(int paramInt) {
		switch (paramInt) {
			default:
				return 0;
			case 2:
				return 2;
			case 1:
				return 1;
			case 3:
				return 3;
			case 5:
				return 5;
			case 4:
				return 4;
		}
	}

	/**
	 * XORs each char with key and a mask chosen by position modulo 7, then reads length-prefixed
	 * entries into target from offset.
	 */
	private static void decodeStrings(String data, int key, String[] target,
			int offset) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 48433;
				break;
			case 1:
				mask = 48519;
				break;
			case 2:
				mask = 32725;
				break;
			case 3:
				mask = 35341;
				break;
			case 4:
				mask = 48703;
				break;
			case 5:
				mask = 35110;
				break;
			default:
				mask = 36699;
				break;
			}
			chars[i] ^= key ^ mask;
		}

		// each entry is a length char followed by that many chars
		int pos = 0;
		int slot = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 59914, strings, 0);
		int i = 0x05eb016a;
	}

	public static void clears() {
	}

}
