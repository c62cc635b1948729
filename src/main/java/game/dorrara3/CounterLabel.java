/*
 * Paints an item counter: the effect image found for the record's itemId is drawn at the point,
 * passing 3 as the last argument, and its count as text 8 pixels right and 1 pixel down in extra
 * font 3.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class CounterLabel extends UiElement {
	private final ItemRecord counter;

	public CounterLabel(Board2 owner, String label, Action action,
			ItemRecord counter) {
		super(label, action);
		this.counter = counter;
	}

	public final void paint(Graphics g, int x, int y) {
	    GameAssets.drawSpriteA(g, GameAssets.findEffect(this.counter.itemId).image, x, y, 3);
	    BitmapFont.extraFonts[3].drawText(g, new StringBuffer(String.valueOf(this.counter.count)).toString(), x
	            + 8, y + 1,
	            1);
	}

	private static int selectConstant(int constantIndex) {
	    switch (constantIndex) {
	        case 1: return 1;
	        case 2: return 2;
	        case 3: return 3;
	        case 4: return 4;
	        case 5: return 5;
	        default: return 0;
	    }
	}

}
