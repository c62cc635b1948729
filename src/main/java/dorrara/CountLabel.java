/*
 * Grid cell widget that draws the icon loaded for the cell's slotA at the given point. It then
 * draws the cell's count as text with glyph font 3, offset 8 pixels right and 1 down.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class CountLabel extends Widget {
	private final SlotData cell;
	public CountLabel(Board2 parent, String text, Action handler, SlotData cell) {
		super(text, handler);
		this.cell = cell;
	}
	public final void render(Graphics graphics, int labelX, int labelY) {
		GameResources.drawImage(graphics, GameResources.loadSlot(cell.slotA).icon, labelX, labelY, 3);
		BitmapFont.glyphFonts[3].drawString(graphics, new StringBuffer().append(cell.count).toString(), labelX + 8, labelY + 1, 1);
	}
}
