/*
 * Paints one menu row as an icon plus a text label, clipped to a view-sized box centred on the
 * given point. The row whose slot matches the view's active slot also advances a marquee offset
 * kept in the shared GameContext, so only one row scrolls at a time.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class ClippedSprite extends Element
{
	private final int animIndex;
	private final int slot;
	private GameContext view;

	public ClippedSprite(GameContext viewRef, String info, Command2 method, int ordinal, int slotNo)
	{
		super(info, method);
		this.view = viewRef;
		this.animIndex = ordinal;
		this.slot = slotNo;
	}

	public final void paint(Graphics g, int x, int y)
	{
		g.setClip(x - this.view.viewWidth / 2, y - this.view.viewHeight / 2, this.view.viewWidth, this.view.viewHeight);
		SpriteManager.drawSprite(g, (short) (1600 + this.animIndex), x - this.view.viewWidth / 2 + 9, y);
		int scrollOffset = 0;
		// Only the highlighted row moves the shared offset, by 2 per paint and only when its text
		// overflows. Past the end it jumps to -20, and since negatives are clamped to 0 below, the
		// label holds still for about 10 paints before scrolling again.
		if (this.slot == this.view.activeSlot && !this.view.scrollDisabled)
		{
			int textWidth = BitmapFont.fontTitle.measureWidth(Game.display.rightItems[this.animIndex].text);
			if (textWidth > this.view.panelWidth - (20 + (this.view.viewWidth / 2 + 28) - 32))
			{
				this.view.scrollOffset += 2;
				if (this.view.scrollOffset > textWidth - (this.view.viewWidth / 2 + 30))
				{
					this.view.scrollOffset = -20;
				}
			}

			scrollOffset = this.view.scrollOffset;
			if (this.view.scrollOffset < 0)
			{
				scrollOffset = 0;
			}
		}

		g.setClip(x - this.view.viewWidth / 2 + 18, y - this.view.viewHeight / 2, this.view.viewWidth - 20, this.view.viewHeight);
		BitmapFont.fontTitle.drawString(g, Game.display.rightItems[this.animIndex].text, x - this.view.viewWidth / 2 + 18 + scrollOffset, y - BitmapFont.fontTitle.getCharHeight() / 2, 0);
	}

	private static int frameOffset(int value)
	{
		switch (value)
		{
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
