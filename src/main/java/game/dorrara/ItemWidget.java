/*
 * Menu row for one party slot: paint draws that slot's icon from ItemTable2.slots at (x, y), then
 * the GameState3 entry name beside it.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class ItemWidget extends UiElement {
	private GameState3 world;
	private final int index;

	public ItemWidget(GameState3 loadingScreen2, String text, Action listener, int partyMemberIndex) {
		super(text, listener);
		world = loadingScreen2;
		index = partyMemberIndex;
	}

	public final void paint(Graphics g, int x, int y) {
		Resources.drawIconA(g, ItemTable2.slots[index].iconId, x, y, 407 - 404);
		// The text sits 8 px right of the icon (0x9d ^ 0x95) and 1 px lower, in small font 3 with
		// anchor value 1.
		BitmapFont.smallFonts[153 - 150].drawString(g, new StringBuffer(String.valueOf(GameState3.getEntryName(index))).toString(), x + (0x9d ^ 0x95), y + (923 - 922),
				0x4b ^ 0x4a);
	}

	private static int selectConstant(int i) {
		switch (i) {
		case 1:
			return 580 - 194 ^ 0x183;
		case 2:
			return 507 - 309 ^ 0xc4;
		case 3:
			return 559 - 556;
		case 4:
			return 0x111 ^ 0x115;
		case 5:
			return 0x1c8 ^ 0x1cd;
		default:
			return 716 - 365 ^ 0x15f;
		}
	}
}
