/*
 * Scene element drawn as its item's icon, with a 16-by-16 blue square behind it, centred on (x,
 * y), while the item's showPrice flag is set.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class HighlightedItem extends SceneElement {
	private final InventoryItem content;

	public HighlightedItem(String label, Action action, InventoryItem content) {
		super( label, action );
		this.content = content;
	}

	public final void draw(Graphics graphics, int x, int y) {
		if ( content.showPrice ) {
			graphics.setColor( 0x7596F0 );
			// The square is filled before the icon is drawn, so the icon stays on top.
			graphics.fillRect( x - 8, y - 8, 16, 16 );
		}
		content.drawIcon(graphics, x, y);
	}
	
	private static int keyPart(int n) {
		switch (n) {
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
