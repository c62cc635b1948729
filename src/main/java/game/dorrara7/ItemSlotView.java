/*
 * Draws one buff slot: an icon sprite and the buff's label, clipped to a box centered on the given
 * point. When this slot is the selected one and the context is not paused, a label too wide for
 * the box scrolls left. It does this by advancing the scrollOffset stored in the shared
 * GameContext on each paint.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class ItemSlotView extends Element {

	public ItemSlotView(GameContext state, String label, Command2 cmdContext, int slotIdx, int slot) {
		super(label, cmdContext);
		this.state = state;
		this.index = slotIdx;
		this.slot = slot;
	}

	private GameContext state;
	private final int index;
	private final int slot;

	private static int mapIndexToOffset(int value) {
		int result;
		switch (value) {
		case 1:
			result = 1;
			break;
		case 2:
			result = 2;
			break;
		case 3:
			result = 3;
			break;
		case 4:
			result = 4;
			break;
		case 5:
			result = 5;
			break;
		default:
			result = 0;
			break;
		}
		return result;
	}

	public final void paint(Graphics g, int offsetX, int offsetY) {
		g.setClip((offsetX - this.state.width / 2), (offsetY - this.state.height / 2), this.state.width, this.state.height);
		// The icon sprite id is 1600 plus the slot index, drawn 9 px in from the box's left edge.
		SpriteCache.drawSprite(g, (short) (1600 + this.index), (offsetX - this.state.width / 2 + 9), offsetY);

		int offset = 0;

		if (this.slot == this.state.selectedSlot && !this.state.paused) {
			int mw = BitmapFont.fontMono.measureWidth(GameState.display.buffs[this.index].label);
			// Only labels wider than limitX minus (width/2 + 16) scroll; with a width of 100 the
			// label must exceed limitX - 66.
			if (mw > this.state.limitX - (this.state.width / 2 + 16)) {
				this.state.scrollOffset += 2;

				// Once the offset passes the label width minus (width/2 + 30), the scroll
				// restarts. From -276 in steps of 2 it takes 138 paints to reach 0 again.
				if (this.state.scrollOffset > mw - (this.state.width / 2 + 30)) {
					// a negative offset keeps the text at its start until it counts back up to zero
					this.state.scrollOffset = -276;
				}
			}
			if ((offset = this.state.scrollOffset) < 0)
				offset = 0;
		}

		g.setClip(offsetX - this.state.width / 2 + 18, offsetY - this.state.height / 2, this.state.width - 20,
				this.state.height);

		BitmapFont.fontMono.drawText(g, GameState.display.buffs[this.index].label,
				(offsetX - this.state.width / 2 + 18 - offset),
				(offsetY - BitmapFont.fontMono.getCharHeight() / 2), 0);
	}

}
