/*
 * Command that removes one entry from the game context's item list after notifying the server.
 * Execution sends the unit's bonus value through PacketSender.sendByteFlush, shows an
 * informational message from the text table, and then removes the element at the stored index. The
 * static block registers the class under id 184 and fills the table.
 */
package game.dorrara2;

import c.Static;

public final class RemoveItemCommand implements Command2 {
	private GameContext gameState;

	private final Unit shopItem;

	private final int index;
	/**
	 * One entry, shown as the informational text after the send.
	 */
	private static String[] strings;

	static{
		Static.regClass(184);
		cinitclone();
	}

	/**
	 * index must still point at this unit's entry when execute runs; if the list shifts first, a
	 * different element is removed.
	 */
	public RemoveItemCommand(GameContext context, Unit unit, int index) {
		this.gameState = context;
		this.shopItem = unit;
		this.index = index;
	}

	@Override
	public final void execute() {
		PacketSender.getInstance().sendByteFlush(this.shopItem.bonus);
		Game.showInfo(strings[0], true);
		// Removal comes last, so the send and message already happen even when an out-of-range
		// index makes this call throw.
		this.gameState.itemList.removeElementAt(this.index);
	}

	private static int keyFor(final int k){
		switch (k){
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

	// Unmasks the packed text, then splits it into length-prefixed entries starting at the given slot.
	private static void decodeStrings(String packed, int key, String[] target, int offset) {
		char[] chars = packed.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 0xA854;
					break;
				case 1:
					mask = 0x9E0B;
					break;
				case 2:
					mask = 0xDA27;
					break;
				case 3:
					mask = 0x4927;
					break;
				case 4:
					mask = 0xCBF1;
					break;
				case 5:
					mask = 0x7F43;
					break;
				default:
					mask = 0x50BB;
					break;
			}
			chars[pos] ^= key ^ mask;
		}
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
		decodeStrings("", 0xE505, strings, 0);
		"".toCharArray()[6] ^= 0x52A0;
		int seed = 0x39C34A6C;
	}

	public static void clears() {}
}
