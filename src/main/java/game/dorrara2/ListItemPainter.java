/*
 * Draws one menu row: an icon and a text line for one effect slot, each clipped to the row box
 * centred on x, y. The selected row scrolls its text when it is too wide. Scroll state is kept in
 * the shared GameContext, so every row of that menu uses the same scrollOffset.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class ListItemPainter extends Element {

	public ListItemPainter (GameContext menu, String label, Command2 command, int itemIndex, int menuIndex) {
		super(label, command);
		this.menu = menu;
		this.itemIndex = itemIndex;
		this.menuIndex = menuIndex;
	}

	public final void paint (Graphics graphics, int x, int y) {
		// The row box uses screenHeight as its width and originX as its height, and it is centred
		// on x and y.
		graphics.setClip(x - menu.screenHeight / 2, y - menu.originX / 2, menu.screenHeight, menu.originX);
		// The icon id is itemIndex plus 1600.
		SpriteManager.drawSprite(graphics, (short) (itemIndex + 1600), x - menu.screenHeight / 2 + 9, y);
		int scroll = 0;
		// Only the row whose menuIndex equals the menu's mapWidth scrolls, and only while the menu
		// is not locked.
		if (menuIndex == menu.mapWidth && !menu.menuLocked) {
			int textWidth;
			// Text wider than the row scrolls and restarts slightly before its start
			if ((textWidth = BitmapFont.fontTitle.measureWidth(Game.display.effectSlots[itemIndex].posY)) > menu.limitX - (menu.screenHeight / 2 + 16)) {
				menu.scrollOffset += 2;
				// For example, with text 200 wide and screenHeight 100, the offset grows by 2 per
				// paint until it passes 120, then resets to -20.
				if (menu.scrollOffset > textWidth - (menu.screenHeight / 2 + 30)) {
					menu.scrollOffset = -20;
				}
			}
			scroll = menu.scrollOffset;
			// A negative offset holds the text at its start, so the -20 reset gives ten paints of
			// pause before scrolling resumes.
			if (menu.scrollOffset < 0)
				scroll = 0;
		}
		// The text clip starts 18 pixels into the row, past the icon, and is 20 pixels narrower
		// than the row.
		graphics.setClip(x - menu.screenHeight / 2 + 18, y - menu.originX / 2, menu.screenHeight - 20, menu.originX);
		BitmapFont.fontTitle.drawString(graphics, Game.display.effectSlots[itemIndex].posY,
				x - menu.screenHeight / 2 + 18 - scroll, y - BitmapFont.fontTitle.getCharHeight() / 2, 0);
	}

	private static int mapLevelToOffset (int level) {
		switch (level) {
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

	private final int menuIndex;

	private GameContext menu;

	private final int itemIndex;
}
