/*
 * Paints one menu cell: an icon chosen by level, then that level's label, clipped to the cell and
 * scrolled when it is the selected cell and too wide to fit.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class ScrollItem extends Element
{
	private ActionMenu2 owner;

	private final int level;

	private final int position;

	public ScrollItem(final ActionMenu2 owner, final String title, final Action action, final int level, final int position)
	{
		super(title, action);
		this.owner = owner;
		this.level = level;
		this.position = position;
	}

	public final void paint(final Graphics g, final int x, final int y)
	{
		g.setClip(x - (this.owner.cellWidth / 2), y - (this.owner.cellHeight / 2), this.owner.cellWidth, this.owner.cellHeight);
		// Icon ids start at 1600, so level 0 draws sprite 1600.
		SpriteCache.drawSprite(g, (short) (this.level + 1600), x - (this.owner.cellWidth / 2) + 9, y);

		int scroll = 0;
		// The scroll offset lives in the owner and is shared, so only the cursor cell advances it;
		// other cells draw at offset 0.
		if (this.position == this.owner.cursor && !(this.owner.busy))
		{
			final int textWidth;
			if ((textWidth = BitmapFont.fontMono.measureWidth(Game3.display.objectTiles[this.level].label)) > this.owner.width - (this.owner.cellWidth / 2 + 16))
			{
				// text too wide: advance the scroll offset and restart slightly before the start once it has run past
				this.owner.direction += 2;

				if (this.owner.direction > textWidth - (this.owner.cellWidth / 2 + 30))
				{
					// Restarting at -20 with steps of 2 gives ten paints at offset 0 before motion
					// resumes.
					this.owner.direction = -20;
				}
			}

			scroll = this.owner.direction;
			if (this.owner.direction < 0)
			{
				scroll = 0;
			}
		}

		// The label clip starts 18 pixels in, past the icon.
		g.setClip(x - (this.owner.cellWidth / 2) + 18, y - (this.owner.cellHeight / 2), this.owner.cellWidth - 20, this.owner.cellHeight);
		BitmapFont.fontMono.drawText(g, Game3.display.objectTiles[this.level].label, x - (this.owner.cellWidth / 2) + 18 + scroll, y - (BitmapFont.fontMono.getCharHeight() / 2), 0);
	}

	private static int lookupOffset(int value)
	{
		switch (value)
		{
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
