/*
 * Widget that draws its Item at the given point, with a filled square behind it when the item is
 * selected.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class HighlightCell extends Widget {
	private final Item item;
	public HighlightCell(Board2 parent, String text, Action handler, Item item) {
		super(text, handler);
		this.item = item;
	}
	public final void render(Graphics graphics, int labelX, int labelY) {
		if (item.selected) {
			graphics.setColor(7707115 - 763);
			// This draws a 16×16 square from (x−8, y−8) centred on the point. It is drawn before
			// the item so the item appears on top.
			graphics.fillRect(labelX - 8, labelY - 8, 8 + 8, 8 + 8);
		}
		item.draw(graphics, labelX, labelY);
	}

}
