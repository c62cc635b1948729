/*
 * Paints one board row. An icon sprite is clipped to an engine-by-screenWidth box centred on the
 * point, and the title of the matching effect slot is drawn beside it. On the row whose rowIndex
 * equals the board's frameCount, while bullets is false, a title too wide for its space scrolls
 * using the board's shared scrollX.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class ScrollingLabel extends Element {
	public ScrollingLabel(Board board, String label, Command2 command, int itemIndex, int rowIndex) {
		super(label, command);
		this.item = board;
		this.itemIndex = itemIndex;
		this.rowIndex = rowIndex;
	}

	public final void paint(Graphics graphics, int x, int y) {
		// sprite for the item
		graphics.setClip(x - this.item.engine / (605 - 398 ^ 205), y - this.item.screenWidth / (535 - 231 ^ 306),
				this.item.engine, this.item.screenWidth);
		// The sprite id is itemIndex + 1600, drawn 9 pixels in from the left edge of the box.
		SpriteManager
				.drawSprite(graphics, (short) (this.itemIndex + (2253 - 653)),
						x - this.item.engine / (205 ^ 207) + (510 - 58 ^ 461),
						y);

		// the selected row scrolls a name wider than the label area
		int scroll = 457 - 154 ^ 303;
		// scrollX goes up by 2 per paint. Once it passes textWidth - (engine/2 + 30) it restarts
		// at -20, and since negative values are drawn as 0, the text rests at its start for 10
		// paints before it moves again.
		if (this.rowIndex == this.item.frameCount && !this.item.bullets) {
			int textWidth;
			if ((textWidth = BitmapFont.fontTitle.measureWidth(Game.display.effectSlots[this.itemIndex].title))
					> this.item.label - (this.item.engine / (353 - 351) + (530 ^ 514))) {
				item.scrollX += 674 - 253 ^ 423;
				if (this.item.scrollX > textWidth - (this.item.engine / (853 - 851) + (909 ^ 915))) {

					this.item.scrollX = 83 - 497 ^ 398;
				}
			}

			scroll = this.item.scrollX;
			if (this.item.scrollX < 0) {
				scroll = 351 - 235 ^ 116;
			}
		}

		// Text is clipped to a box that starts 18 pixels in and is 20 narrower than the sprite
		// box. It is drawn shifted left by scroll and centred vertically on y.
		graphics.setClip(x - this.item.engine / (419 - 417) + (640 ^ 658), y - this.item.screenWidth / (451 ^ 449),
				this.item.engine - (796 - 442 ^ 374), this.item.screenWidth);
		BitmapFont.fontTitle.drawString(graphics, Game.display.effectSlots[this.itemIndex].title,
				x - this.item.engine / (370 ^ 368) + (152 ^ 138) - scroll,
				y - BitmapFont.fontTitle.getCharHeight() / (236 - 226 ^ 8), 186 ^ 186);
	}

	/**
	 * Returns kind for 1 through 5 and 0 for other values.
	 */
	private static int codeForRow(int kind) {
		switch (kind) {
			case 1:
				return 224 ^ 225;
			case 2:
				return 885 - 438 ^ 445;
			case 3:
				return 768 - 765;
			case 4:
				return 398 ^ 394;
			case 5:
				return 655 ^ 650;
			default:
				return 501 - 501;
		}
	}

	private Board item;
	private final int itemIndex;
	private final int rowIndex;
}
