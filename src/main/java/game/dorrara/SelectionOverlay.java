/*
 * Menu element that draws a GameItem at a given point, placing a 16 by 16 box in colour 0x7596F0
 * behind it when the item is identified.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class SelectionOverlay extends UiElement
{

	private final GameItem item;

	public SelectionOverlay(Board board, String label, Action action, 
			GameItem item) {
		super(label, action);
		this.item = item;
	}

	public final void paint(Graphics graphics, int x, int y) {
		// Highlight box behind identified items.
		if(item.identified) {
			graphics.setColor(0x7596F0);
			// The box is centred on (x, y) by starting 8 pixels up and left; it is filled before
			// render so the item appears on top.
			graphics.fillRect(x - 8, y - 8, 16, 
					16);
		}
		this.item.render(graphics, x, y);
	}

    // Not called; returns 1..5 unchanged and 0 for anything else.
    private static int constantFor(int value) {
        switch(value) {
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
        }
        return 0;
    }
}
