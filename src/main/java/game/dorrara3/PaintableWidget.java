/*
 * A UI element that draws itself through an ItemEntry, handing every paint call's coordinates to
 * that entry unchanged.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class PaintableWidget extends UiElement {
	
	private final ItemEntry delegate;
	
	public PaintableWidget(Board2 board, String text, Action action, ItemEntry delegate) {
		super(text, action);
		this.delegate = delegate;
	}
	
	public final void paintAt(Graphics g, int x, int y) {
		this.delegate.drawAt(g, x, y);
	}
}
