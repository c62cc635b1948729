/*
 * Menu action that buys the wrapped item. It compares the current menu's debugFlag value with the
 * item owner's price. When the value is short, it shows a message and stops. Otherwise it deducts
 * the price, sends a one-byte packet and closes open dialogs. The static initializer fills the
 * strings table when the class is initialized, so the table exists before any perform call reads
 * it.
 */
package dorrara.game;

import i.Static;

public final class ItemPurchaseAction implements MenuAction
{
	private ExitPrompt item;
	private static String[] strings;
	
	public ItemPurchaseAction(final ExitPrompt item) {
		super();
		this.item = item;
	}

	public final void perform() {
		final ExitPrompt item;
		// Only strictly less than the price fails, so a value equal to the price is enough:
		// debugFlag 100 and price 100 leave 0.
		if (Game.display.currentMenu.debugFlag < (item = this.item).owner.price) {
			Game.showMessage(ItemPurchaseAction.strings[0]);
			return;
		}
		Game.display.currentMenu.debugFlag -= item.owner.price;
		// The send call depends on the current game state: state 21 uses the flushed send, and any
		// other state uses the non-flushed one.
		if (GameState3.states[GameState3.stateIndex] == 21) {
			PacketSender.getInstance().sendByteFlushed(1);
		}
		else {
			PacketSender.getInstance().sendByteNoFlushB(1);
		}
		Game.closeDialogs();
	}
	
	private static int scaleFor(final int n) {
	    switch (n) {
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
		}
		return 0;
	}
	
	// Each decoded entry is a length char followed by that many chars.
	private static void decodeStrings(final String encoded, final int key, final String[] table, final int offset) {
		final char[] charArray = encoded.toCharArray();
		for (int i = 0; i < charArray.length; ++i) {
			int mask;
			switch (i % 7) {
				case 0x0:
					mask = 34494;
					break;
				case 0x1:
					mask = 15430;
					break;
				case 0x2:
					mask = 36948;
					break;
				case 0x3:
					mask = 9704;
					break;
				case 0x4:
					mask = 46348;
					break;
				case 0x5:
					mask = 65394;
					break;
				default:
					mask = 2539;
					break;
			}
			charArray[i] ^= key ^ mask;
		}
		int pos = 0;
		int slot = offset;
		while (pos < charArray.length) {
			final int length = charArray[pos++];
			table[slot] = new String(charArray, pos, length).intern();
			pos += length;
			++slot;
		}
	}
	
	public static void cinitclone() {
		ItemPurchaseAction.strings = new String[1];
		decodeStrings("", 15934, ItemPurchaseAction.strings, 0);
		"".toCharArray()[13] ^= 22915;
		int checkValue = 0x6531 << 16 | 0x114E;
	}
	
	public static void clears() {
	}
    
	static {
		Static.regClass(107);
		cinitclone();
	}
}
