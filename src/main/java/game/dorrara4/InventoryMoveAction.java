/*
 * Moves a shop item out of the screen's item list into the state's slot array, but only if the
 * item passes checks against the current cursor position and active group. A rejected item
 * triggers a message instead. Slot 2 is filled first, and only by an item whose quality matches
 * the selected one. Once slot 2 holds an item, later items go to the first empty slot. The panel
 * is refreshed after every run, whether or not anything moved.
 */
package game.dorrara4;

import e.Static;

/**
 * Moves an inventory item into available slots.
 */
public final class InventoryMoveAction implements Action {
	private static String[] messages;

	private GameState screen;
	private final ShopItem item;

	public InventoryMoveAction(GameState screen, ShopItem item) {
		this.screen = screen;
		this.item = item;
	}

	/**
	 * Rejected when ext is under 30, more than 5 from cursorPos, or in another group; with
	 * cursorPos 40, ext 45 passes but ext 46 and ext 34 fail.
	 */
	public final void run() {
		if (item.ext < 30 || item.ext > GameState.cursorPos + 5
				|| item.ext < GameState.cursorPos - 5
				|| item.group != GameState.activeGroup) {
			Game.showMessage(messages[0]);
		} else if (GameState.getSlots(screen)[2] != null) {
			int j = 0;
			do {
				if (j >= GameState.getSlots(screen).length)
					break;
				if (GameState.getSlots(screen)[j] == null) {
					GameState.getSlots(screen)[j] = item;
					screen.items.removeElement(item);
					break;
				}
				j++;
			} while (true);
		} else if (GameState.selectedQuality == item.quality) {
			GameState.getSlots(screen)[2] = item;
			screen.items.removeElement(item);
		}
		screen.refreshPanel(1);
	}

	static {
		Static.regClass(144);
		cinitclone();
	}

	private static int flagIndex(int index) {
		switch (index) {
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

	/**
	 * XORs each char with xorKey and a value chosen by its position mod 7. It then reads the
	 * result as length-prefixed runs, interning each run into out from outIdx on.
	 */
	private static void fillStrings(String source, int xorKey, String[] out, int outIdx) {
		char segBuf[] = source.toCharArray();
		for (int si = 0; si < segBuf.length; si++) {
			int xv;
			switch (si % 7) {
				case 0:
					xv = 39310;
					break;
				case 1:
					xv = 47022;
					break;
				case 2:
					xv = 48590;
					break;
				case 3:
					xv = 17741;
					break;
				case 4:
					xv = 12178;
					break;
				case 5:
					xv = 706;
					break;
				default:
					xv = 39896;
					break;
			}
			segBuf[si] = (char) (segBuf[si] ^ xorKey ^ xv);
		}
		int pos = 0;
		int outPos = outIdx;
		while (pos < segBuf.length) {
			int len = segBuf[pos++];
			out[outPos++] = new String(segBuf, pos, len).intern();
			pos += len;
		}
	}

	/**
	 * Called from the static block after class registration; it allocates the one-entry messages
	 * array that run reads when an item is rejected.
	 */
	public static void cinitclone() {
		messages = new String[1];
		fillStrings("", 65483, messages, 0);
		"".toCharArray()[14] ^= 14341;
		int t = (0x5301 << 16) | 0x5ce7;
	}

	public static void clears() {
	}
}
