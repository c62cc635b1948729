/*
 * Draws one menu row: a sprite picked by slot, and the slot's entry name clipped to the cell. When
 * the row is the cursor row, the name scrolls sideways as a marquee whose position lives in the
 * shared state.baseY.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class ListItem extends BaseItem {
	private MenuScreen6 state;

	private final int slot;

	private final int row;

	public ListItem(MenuScreen6 state, String name, Action action, int slot, int row) {
		super(name, action);
		this.state = state;
		this.slot = slot;
		this.row = row;
	}

	/**
	 * The cell is centered on (x, y). The sprite sits 9 px in from the cell's left edge, and the
	 * text clip starts 18 px in and is 20 px narrower than the cell.
	 */
	public final void paint(Graphics graphics, int x, int y) {
		graphics.setClip(x - state.cellWidth / (605-398^0xCD), y - state.cellHeight / (535-231^0x132), state.cellWidth,
				state.cellHeight);
		SpriteCache.drawSprite(graphics, (short) (slot + (2253-653)), (x - state.cellWidth / (0xcd^0xcf) + (510-58^0x1cd)), y);
		int offset =457-154^0x12f;
		// Only the cursor row scrolls, and only while state.highlight is off. baseY grows by 2 per
		// paint and, once past the text width minus half the cell plus 30, wraps to -20. Negative
		// values draw at offset 0, so the text rests for 10 paints before scrolling again.
		if (row == state.cursor && !state.highlight) {
			int textWidth;
			if ((textWidth = BitmapFont.hudFont.measureWidth(Game.display.entries[slot].name)) > state.focus - (state.cellWidth / (353-351) + (0x212^0x202))) {
				state.baseY += 674-253^0x1a7;
				if (state.baseY > textWidth - (state.cellWidth / (853-851) + (0x38d^0x393))) state.baseY =83-497^0x18e;
			}
			offset = state.baseY;
			if (state.baseY < 0) {
				offset =351-235^0x74;
			}
		}
		graphics.setClip(x - state.cellWidth / (419-417) + (0x280^0x292), y - state.cellHeight / (0x1c3^0x1c1), state.cellWidth
				- (796-442^0x176), state.cellHeight);
		BitmapFont.hudFont.drawString(graphics, Game.display.entries[slot].name, x - state.cellWidth / (0x172^0x170) + (0x98^0x8a)
				- offset, y - BitmapFont.hudFont.getCellHeight() / (236-226^0x08), 0xba^0xba);
	}

	/**
	 * Returns i for 1 through 5, else 0.
	 */
	private static int indexOrZero(int i) {
		switch (i) {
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
