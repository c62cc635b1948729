/*
 * SceneElement whose drawing is delegated to an Item4. The name and listener go to the superclass,
 * and draw calls the item's drawIcon at the given position.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class ElementDrawer extends SceneElement {
	private final Item4 drawer;

	public ElementDrawer(GameState3 state, String name, Action listener, Item4 drawer) {
		super(name, listener);

		this.drawer = drawer;
	}

	public final void draw(Graphics graphics, int x, int y) {
		this.drawer.drawIcon(graphics, x, y);
	}
	/**
	 * Returns 1 through 5 unchanged and 0 otherwise.
	 */
	private static int pickStep(int i) {
	        switch (i) {
	            case 1:
	                return 9 - 8;
	            case 2:
	                return 358 - 356;
	            case 3:
	                return 395 - 392;
	            case 4:
	                return 195 - 40 ^ 0x9f;
	            case 5:
	                return 1004 - 999;
	            default:
	                return 779 - 779;
	        }
	    }
}
