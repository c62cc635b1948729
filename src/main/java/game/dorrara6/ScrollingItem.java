/*
 * A menu item that draws a sprite icon and a name label, scrolling the label sideways when it is
 * too wide for its track. The icon is sprite spriteIndex + 1600 and the name comes from
 * Game.display.leftSprites at spriteIndex. Scrolling runs only when type equals the screen's mode
 * and the screen is not paused. The position is kept in the shared screen.scrollOffset.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class ScrollingItem extends BaseItem
{
    private GameState3 screen;
    private final int spriteIndex;
    private final int type;

	public ScrollingItem(GameState3 screen, String label, Action action, int spriteIndex, int type)
	{
		super(label, action);
		this.screen = screen;
		this.spriteIndex = spriteIndex;
		this.type = type;
	}

    public final void paint(Graphics g, int x, int y) {
        g.setClip(x - this.screen.width / 2, y - this.screen.height / 2, this.screen.width, this.screen.height);
        SpriteCache.drawSprite(g, (short) (this.spriteIndex + 1600), x - this.screen.width / 2 + 9, y);
        int scroll = 0;
        if (this.type == this.screen.mode && !this.screen.paused) {
            // Scroll the label when it is wider than the visible track.
            int textWidth;
            if ((textWidth = BitmapFont.hudFont.measureWidth(Game.display.leftSprites[this.spriteIndex].name)) > this.screen.trackWidth - (this.screen.width / 2 + 16)) {
                // The label advances 2 pixels per paint. Past textWidth minus half the width minus
                // 30 it jumps to -20, and since negative values draw as 0, the label rests at its
                // start for ten paints.
                screen.scrollOffset += 2;
                if (screen.scrollOffset > textWidth - (this.screen.width / 2 + 30)) {
                    screen.scrollOffset = -20;
                }
            }

            if ((scroll = screen.scrollOffset) < 0) {
                scroll = 0;
            }
        }

        // This second clip starts 18 pixels in and is 20 narrower, so the label never draws over
        // the icon.
        g.setClip(x - this.screen.width / 2 + 18, y - this.screen.height / 2, this.screen.width - 20, this.screen.height);
        BitmapFont.hudFont.drawString(g, Game.display.leftSprites[this.spriteIndex].name, x - this.screen.width / 2 + 18 - scroll, y - BitmapFont.hudFont.getCellHeight() / 2, 0);
    }

	private static int sizeForCode(int code) {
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
}
